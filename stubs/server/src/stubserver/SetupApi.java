package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in's calls of the setup screens: self-certification by birthday ("childBirthDay" in
 * the seed), the guardian's registration (the legal representative's number is the seed
 * guardian's; its SMS code is the guardian's "authCode"), the agreements accepted (kept in
 * "agreed"; TermsApi lists them), and the testers' sign-in ("testers": id, password
 * and the phone number a tester's device stands for, sent back encrypted with the request's time). Encrypted fields use the app's scheme (app.api.Cipher): a
 * request's with its deviceTime header, an answer's with its Response-Time.
 */
final class SetupApi {

    private SetupApi() { }

    static void register(StubServer s) {
        s.route("certifyOneSelfByBirthDayV2", call -> {
            String phone = decrypt(call.header("deviceTime"), call.body.get("phoneNumber").getAsString());
            String childPhone = s.child().get("phoneNumber").getAsString();
            if (!childPhone.equals(phone)
                    || !s.state.get("childBirthDay").getAsString().equals(call.body.get("birthDay").getAsString())) {
                return StubServer.Reply.status("4001");
            }
            return encrypted(s, "certify", phone);
        });
        s.route("getLegalRepPhoneNumber", call -> {
            JsonArray reps = new JsonArray();
            long time = System.currentTimeMillis();
            if (s.child().get("phoneNumber").getAsString().equals(call.body.get("phoneNumber").getAsString())) {
                JsonObject rep = new JsonObject();
                rep.addProperty("phoneNumber", encrypt(String.valueOf(time), guardianPhone(s)));
                reps.add(rep);
            }
            JsonObject out = new JsonObject();
            out.add("legalRep", reps);
            StubServer.Reply reply = StubServer.Reply.ok(out);
            reply.time = time;
            return reply;
        });
        s.route("sendChildSignInAuthCode", call -> {
            String phone = decrypt(call.header("deviceTime"), call.body.get("guardianPhoneNumber").getAsString());
            return guardianPhone(s).equals(phone) ? StubServer.Reply.ok(new JsonObject()) : StubServer.Reply.status("4001");
        });
        s.route("registerGuardianV2", call -> {
            String phone = decrypt(call.header("deviceTime"), call.body.get("guardianPhoneNumber").getAsString());
            JsonObject guardian = s.state.getAsJsonObject("guardian");
            if (!guardianPhone(s).equals(phone)
                    || !guardian.get("authCode").getAsString().equals(call.body.get("authCode").getAsString())) {
                return StubServer.Reply.status("4001");
            }
            s.child().addProperty("guardianRegistered", true);
            return encrypted(s, "certify", phone);
        });
        s.route("setAgrees", call -> {
            JsonArray agreed = s.list("agreed");
            for (String idx : call.body.get("agrees").getAsString().split(",")) {
                agreed.add(Integer.parseInt(idx.trim()));
            }
            JsonObject out = new JsonObject();
            out.addProperty("result", true);
            return StubServer.Reply.ok(out);
        });
        s.route("googleLogin", call -> {
            String time = call.header("deviceTime");
            String id = decrypt(time, call.body.get("id").getAsString());
            String password = decrypt(time, call.body.get("password").getAsString());
            for (JsonElement e : s.list("testers")) {
                JsonObject tester = e.getAsJsonObject();
                if (tester.get("id").getAsString().equals(id) && tester.get("password").getAsString().equals(password)) {
                    JsonObject childInfo = new JsonObject();
                    childInfo.addProperty("phoneNumber", encrypt(time, tester.get("phoneNumber").getAsString()));
                    JsonObject out = new JsonObject();
                    out.add("childInfo", childInfo);
                    return StubServer.Reply.ok(out);
                }
            }
            return StubServer.Reply.status("4001");
        });
    }

    private static String guardianPhone(StubServer s) {
        return s.state.getAsJsonObject("guardian").get("phoneNumber").getAsString();
    }

    /** An answer whose one field is encrypted with the answer's own Response-Time. */
    static StubServer.Reply encrypted(StubServer s, String field, String plain) throws Exception {
        long time = System.currentTimeMillis();
        JsonObject out = new JsonObject();
        out.addProperty(field, encrypt(String.valueOf(time), plain));
        StubServer.Reply reply = StubServer.Reply.ok(out);
        reply.time = time;
        return reply;
    }

    private static Cipher cipher(String time, int mode) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(time.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(key, 16, 16));
        return cipher;
    }

    static String encrypt(String time, String plain) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(time, Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String time, String cipherText) throws Exception {
        return new String(cipher(time, Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
    }
}
