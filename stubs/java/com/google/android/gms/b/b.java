package com.google.android.gms.b;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

/** Stand-in for the shrunk push-messaging client (plain push-service stand-in: tokens are made locally). */
public class b {
    private static b instance;

    public static synchronized b a(Context context) {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    /** Registers with the sender and returns a new token. */
    public String a(String senderId) throws IOException {
        if (senderId == null || senderId.trim().isEmpty()) {
            throw new IOException("INVALID_SENDER");
        }
        // Makes a random token with no server contact; the library gets one from the push service.
        return UUID.randomUUID().toString();
    }

    /** The type of a received push message: its message_type, "gcm" for a plain message. */
    public String a(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? "gcm" : type;
    }
}
