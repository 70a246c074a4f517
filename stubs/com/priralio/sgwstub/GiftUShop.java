package com.priralio.sgwstub;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the gift-U shop behind the store's buy and gift pages (StoreCouponApplyActivity's
 * web page): its payment is a billing service and is not rebuilt. It answers unpaid: an order
 * issues nothing. Paid (which only a test sets), an order of a product of data/store.json issues a
 * gift-U coupon of it into the buyer's gift-U wallet on the gateway, which VGU01 then lists.
 */
public final class GiftUShop {

    /** Whether the buyer's payment goes through; false unless a test sets it. */
    public boolean paid;

    private final SgwServer server;
    private final JSONObject store;
    private int issued;

    GiftUShop(SgwServer server, JSONObject store) {
        this.server = server;
        this.store = store;
    }

    /** The shop page's order of a product for the buyer with this CTN: the gift-U coupon's id, or null unpaid. */
    public String order(String ctn, String productId) throws Exception {
        synchronized (server) {
            JSONObject product = null;
            JSONArray products = store.getJSONArray("storeCoupons");
            for (int i = 0; i < products.length(); i++) {
                product = products.getJSONObject(i).getString("CouponId").equals(productId) ? products.getJSONObject(i) : product;
            }
            if (!paid || product == null) {
                return null;
            }
            String brandName = "";
            JSONArray brands = store.getJSONArray("brands");
            for (int i = 0; i < brands.length(); i++) {
                if (brands.getJSONObject(i).getString("BrandId").equals(product.getString("BrandId"))) {
                    brandName = brands.getJSONObject(i).getString("BrandName");
                }
            }
            issued++;
            String id = "G" + productId + issued;
            String number = String.format("%012d", Math.abs((long) (id + ctn).hashCode()));
            JSONObject coupon = new JSONObject().put("GiftUCouponId", id).put("GiftUCouponKey", "GK" + issued)
                    .put("CouponNo", number).put("CouponName", product.getString("CouponName")).put("StoreName", brandName)
                    .put("ThumbnailUrl", "http://{host}/img/" + productId.toLowerCase() + ".png").put("NfcType", "01")
                    .put("Rate", "0").put("Barcode", number).put("BarcodeType", "01").put("StartDate", "202401010000")
                    .put("EndDate", "209912312359").put("IssueCode", "01").put("ContentStatus", "10").put("ReIssueType", "N")
                    .put("MessageTitle", "").put("MessageBody", "").put("Price", product.getString("Price"))
                    .put("DiscountPrice", product.getString("DiscountPrice"));
            server.catalog.getJSONArray("giftu").put(coupon);
            if (!product.has("Issued")) {
                product.put("Issued", new JSONArray());
            }
            product.getJSONArray("Issued").put(id);
            server.walletOf(ctn, "giftu").put(id);
            return id;
        }
    }
}
