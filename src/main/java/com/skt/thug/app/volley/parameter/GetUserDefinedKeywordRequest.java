package com.skt.thug.app.volley.parameter;

/**
 * Has no fields, so the body is an empty JSON object (the child is known by its token).
 */
public class GetUserDefinedKeywordRequest {
}
