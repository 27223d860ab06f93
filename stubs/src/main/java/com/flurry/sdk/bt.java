package com.flurry.sdk;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the core library that loads these modules: its billing look-up. It knows no
 * product until the store's part (a test's own call, or the example) adds one.
 */
public final class bt {
    /**
     * The billing response code for a product that the store does not offer.
     */
    public static final int ITEM_UNAVAILABLE = 4;
    private static final Map<String, c> products = new ConcurrentHashMap<>();

    public interface a {
        void a(int responseCode, c details);
    }

    /**
     * A product's details.
     */
    public static final class c {
        public final String a;
        public final long b;
        public final String c;
        public final String d;

        public c(String type, long priceMicros, String currency, String title) {
            a = type;
            b = priceMicros;
            c = currency;
            d = title;
        }

        @Override
        public String toString() {
            return "{type=" + a + ", priceMicros=" + b + ", currency=" + c + ", title=" + d + "}";
        }
    }

    /**
     * The store's part: offers a product.
     */
    public static void addProduct(String productId, c details) {
        products.put(productId, details);
    }

    public static void a(Context context, String productId, a callback) {
        c details = products.get(productId);
        callback.a(details == null ? ITEM_UNAVAILABLE : 0, details);
    }
}
