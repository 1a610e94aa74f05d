-- Version 7: packages kept out of usage logs (copied in code from the preferences).
CREATE TABLE EXCLUDED_APP (PACKAGE_NAME TEXT UNIQUE)
