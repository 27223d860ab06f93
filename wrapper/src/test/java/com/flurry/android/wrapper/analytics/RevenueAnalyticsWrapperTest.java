/*
 * Tests that feed a purchase result into RevenueAnalyticsWrapper.getSkuDetails and check what
 * comes back through its three callbacks. The helper puts a response code, purchase JSON and
 * signature into an Intent, adds fixed extra arguments, and collects the callback values in a
 * Results object. Any field whose callback never fires stays null. One test registers a product
 * with bt and expects the full parameter text. The other runs failure cases, where the parameter
 * text stays null and error text can arrive through the signature callback.
 */
package com.flurry.android.wrapper.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.flurry.sdk.bt;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RevenueAnalyticsWrapperTest {
  private static final String PURCHASE = "{\"productId\":\"gold\",\"orderId\":\"order-1\"}";

  private static final class Results implements RevenueAnalyticsWrapper.SkuDetailsCallback {
    String params;
    String signature;
    String purchase;

    @Override public void updateFlurryParamsText(String paramsText) {
      params = paramsText;
    }

    @Override public void updateDataSignatureText(String dataSignatureText) {
      signature = dataSignatureText;
    }

    @Override public void updatePurchaseDataText(String purchaseDataText) {
      purchase = purchaseDataText;
    }
  }

  private static Results purchase(int resultCode, int responseCode, String data, String signature) {
    Intent intent = new Intent().putExtra("RESPONSE_CODE", responseCode)
        .putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", signature);
    Map<String, String> extraArgs = new HashMap<>();
    // The extra fl.Price of 0.00 lets the known-product test confirm that the product's own price
    // wins over a caller-supplied value of the same key.
    extraArgs.put("fl.Price", "0.00");
    extraArgs.put("campaign", "winter");
    Results results = new Results();
    RevenueAnalyticsWrapper.getSkuDetails("test", resultCode, intent, extraArgs, results);
    return results;
  }

  @Test
  public void knownProductGivesTheParams() {
    // The price is given in micros: 1,990,000 divided by 1,000,000 gives the fl.Price=1.99
    // expected below.
    bt.addProduct("gold", new bt.c("inapp", 1_990_000L, "USD", "Gold coins"));
    Results results = purchase(Activity.RESULT_OK, 0, PURCHASE, "sig-1");

    assertEquals(PURCHASE, results.purchase);
    assertEquals("sig-1", results.signature);
    for (String param : new String[] {"fl.Quantity=1", "fl.ProductId=gold", "fl.Price=1.99",
        "fl.Currency=USD", "fl.ProductName=Gold coins", "fl.ProductType=inapp",
        "fl.TransactionIdentifier=order-1", "fl.OrderJSON=" + PURCHASE,
        "fl.OrderJSONSignature=sig-1", "campaign=winter"}) {
      // The expected pair doubles as the failure message, so a failure names the missing pair. The
      // contains check ignores order and separators.
      assertTrue(param, results.params.contains(param));
    }
    assertFalse(results.params.contains("fl.Price=0.00"));
  }

  @Test
  public void failuresGiveNoParams() {
    Results noSignature = purchase(Activity.RESULT_OK, 0, PURCHASE, null);
    assertEquals(PURCHASE, noSignature.purchase);
    assertNull(noSignature.signature);
    assertNull(noSignature.params);

    Results noData = purchase(Activity.RESULT_OK, 0, null, "sig-1");
    assertNull(noData.purchase);
    assertNull(noData.params);

    // Text that is not JSON still has its signature passed through, but no params are built.
    Results notJson = purchase(Activity.RESULT_OK, 0, "not json", "sig-1");
    assertEquals("sig-1", notJson.signature);
    assertNull(notJson.params);

    Results canceled = purchase(Activity.RESULT_CANCELED, 0, PURCHASE, "sig-1");
    // Activity.RESULT_CANCELED is 0, which gives "resultCode:0" in the text. The error message
    // arrives through the signature callback.
    assertTrue(canceled.signature.startsWith("Invalid logPayment call. resultCode:0"));
    assertNull(canceled.params);

    Results refused = purchase(Activity.RESULT_OK, 1, PURCHASE, "sig-1");
    assertTrue(refused.signature.contains("responseCode:1"));
    assertNull(refused.params);

    // "silver" was never registered with bt.addProduct, so the lookup fails and the reason ends
    // with bt.ITEM_UNAVAILABLE.
    Results unknown = purchase(Activity.RESULT_OK, 0,
        "{\"productId\":\"silver\",\"orderId\":\"order-2\"}", "sig-2");
    assertEquals("Failed to load SKU Details from Google for 'silver'. Result: "
        + bt.ITEM_UNAVAILABLE, unknown.signature);
    assertNull(unknown.params);
  }
}
