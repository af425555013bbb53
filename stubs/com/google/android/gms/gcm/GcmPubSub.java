/*
 * Stand-in for Google Play services' GcmPubSub (push service, not served): checks the token and
 * the topic name as the real call does and keeps the subscribed topics.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class GcmPubSub {
    private static final Pattern TOPIC = Pattern.compile("/topics/[a-zA-Z0-9-_.~%]{1,900}");
    private static GcmPubSub instance;
    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        check(registrationToken, topic);
        topics.add(topic);
    }

    public void unsubscribe(String registrationToken, String topic) throws IOException {
        check(registrationToken, topic);
        topics.remove(topic);
    }

    /** The topics this device is subscribed to. */
    public Set<String> getTopics() {
        return topics;
    }

    private static void check(String token, String topic) {
        if (token == null || token.isEmpty()) {
            throw new IllegalArgumentException("Invalid appInstanceToken: " + token);
        }
        if (topic == null || !TOPIC.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
    }
}
