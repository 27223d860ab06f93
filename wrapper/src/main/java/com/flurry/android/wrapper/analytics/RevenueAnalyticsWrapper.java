package com.flurry.android.wrapper.analytics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.flurry.sdk.bt;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class RevenueAnalyticsWrapper {

  public interface SkuDetailsCallback {
    void updateFlurryParamsText(String paramsText);

    void updateDataSignatureText(String dataSignatureText);

    void updatePurchaseDataText(String purchaseDataText);
  }

  /**
   * Parses a purchase result received from Google Play and builds the Flurry purchase parameters.
   *
   * @param tag                 Log tag for all log calls
   * @param resultCode          An int representing the result code received from Google Play
   * @param intent              An Intent received from Google Play
   * @param additionalEventArgs A map of string arguments that will be passed over
   * @param callback            A callback implementing <code>SkuDetailsCallback</code> to get back
   *                            the results from the SKU details
   */
  @SuppressWarnings("unchecked")
  public static void getSkuDetails(final String tag, final int resultCode, final Intent intent,
      final Map<String, String> additionalEventArgs, final SkuDetailsCallback callback) {
    // The default 0 passes the success check below, so a missing or non-numeric RESPONSE_CODE, or
    // no extras at all, is treated as success.
    int responseCode = 0;
    // The intent must be non-null; it is dereferenced here.
    Bundle extras = intent.getExtras();
    if (extras != null) {
      Object responseCodeObj = extras.get("RESPONSE_CODE");
      if (responseCodeObj != null) {
        if (responseCodeObj instanceof Integer) {
          responseCode = (Integer) responseCodeObj;
        } else if (responseCodeObj instanceof Long) {
          // A Long outside int range wraps when narrowed.
          responseCode = (int) (long) responseCodeObj;
        }
      } else {
        // Apparently this is incorrect, so still processing.
        Log.e(tag, "Intent with no response code, assuming OK (known issue)");
      }
    }
    Log.d(tag, "Response code: " + responseCode);

    String purchaseData = intent.getStringExtra("INAPP_PURCHASE_DATA");
    // The callbacks get the raw extras before any validation, so they may receive null.
    callback.updatePurchaseDataText(purchaseData);
    Log.d(tag, "Purchase data: " + purchaseData);

    String dataSig = intent.getStringExtra("INAPP_DATA_SIGNATURE");
    callback.updateDataSignatureText(dataSig);
    Log.d(tag, "Data Signature: " + dataSig);

    // A null value stops processing here, after the callbacks were already given it.
    if (purchaseData == null || dataSig == null) {
      Log.e(tag,
          "Invalid logPayment call. resultCode:" + resultCode + ", responseCode:" + responseCode
              + ", purchaseData:" + purchaseData + ", dataSignature:" + dataSig);
      return;
    }

    final JSONObject purchaseJson;
    // Any parse failure logs and returns without notifying the callback.
    try {
      purchaseJson = new JSONObject(purchaseData);
    } catch (Throwable t) {
      Log.e(tag, "Failed to log event: Flurry.purchase", t);
      return;
    }

    // On failure the error text replaces the signature text given to the callback earlier.
    if (resultCode != Activity.RESULT_OK || responseCode != 0) {
      String errorText = "Invalid logPayment call. resultCode:" + resultCode + ", responseCode:"
          + responseCode + ", purchaseData:" + purchaseData + ", dataSignature:" + dataSig;
      callback.updateDataSignatureText(errorText);
      Log.e(tag, errorText);
      return;
    }

    // Look up the SkuDetails of the purchased product
    bt.a(com.flurry.sdk.b.a(), purchaseJson.optString("productId"),
        new bt.a() {
          @Override
          public final void a(int responseCode, bt.c details) {
            if (details != null) {
              Log.d(tag, "Details retrieved! " + details.toString());

              // Populate parameters
              double price = (details.b / 1000000.0);
              Map<String, String> oomEventParams = new HashMap<>();
              // Each purchase is reported with a quantity of 1.
              oomEventParams.put("fl.Quantity", "1");
              oomEventParams.put("fl.ProductId", purchaseJson.optString("productId"));
              oomEventParams.put("fl.Price",
                  String.format(Locale.ENGLISH, "%1$.2f", price));
              oomEventParams.put("fl.Currency", details.c);
              oomEventParams.put("fl.ProductName", details.d);
              oomEventParams.put("fl.ProductType", details.a);
              oomEventParams
                  .put("fl.TransactionIdentifier", purchaseJson.optString("orderId"));

              Log.d(tag, "Params: " + oomEventParams.toString());

              // Populate revenue analytics params, now that we have the SkuDetails
              oomEventParams.put("fl.OrderJSON", purchaseData);
              oomEventParams.put("fl.OrderJSONSignature", dataSig);

              // Copy in the other params
              if (additionalEventArgs != null) {
                // Both order fields are added before this merge, so caller arguments cannot
                // replace them either.
                for (Map.Entry<String, String> entry : additionalEventArgs.entrySet()) {
                  // Params already calculated above are not overwritten.
                  if (oomEventParams.containsKey(entry.getKey())) {
                    continue;
                  }
                  oomEventParams.put(entry.getKey(), entry.getValue());
                }
              }

              // Report the params
              callback.updateFlurryParamsText(oomEventParams.toString());
            } else {
              String skuErrMsg =
                  "Failed to load SKU Details from Google for '" + purchaseJson.optString(
                      "productId") + "'. Result: " + responseCode;
              // A lookup failure is also reported through the signature callback.
              callback.updateDataSignatureText(skuErrMsg);
              Log.e(tag, skuErrMsg);
            }
          }
        });
  }
}
