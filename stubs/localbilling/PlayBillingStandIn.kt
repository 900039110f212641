// Stand-in for the Play Store's billing service (the "com.android.vending.billing.InAppBillingService.BIND"
// service that the billing library, com.android.billingclient, binds to), which no device image of the
// tests has. A Binder that answers the service's calls as the store does for an account that has bought
// nothing: billing is supported, the store's products (records.json, kind "storeProducts") are described,
// and the account's purchases are none until a test's own call to buy() records one. A test registers it
// as the service that the host's package manager resolves and binds.
package localbilling

import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import java.io.File
import org.json.JSONObject

class PlayBillingStandIn(seed: File = File("stubs/localserver/records.json")) : Binder() {

    private val products = localserver.Records(seed).list("storeProducts")
    private val purchases = java.util.Collections.synchronizedList(mutableListOf<JSONObject>())

    /** The calls that reached the store ("code" of each transaction), newest last. */
    val received: MutableList<Int> = java.util.Collections.synchronizedList(mutableListOf())

    /** A test's purchase of [sku] by the account: from then on the store lists it among the account's purchases. */
    fun buy(sku: String, packageName: String) {
        purchases += JSONObject().put("orderId", "GPA.${purchases.size + 1}").put("packageName", packageName).put("productId", sku)
            .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0).put("purchaseToken", "token-$sku").put("autoRenewing", true)
            .put("acknowledged", true)
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code == INTERFACE_TRANSACTION) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(DESCRIPTOR)
        received += code
        val out = reply ?: return true
        out.writeNoException()
        data.readInt() // the billing API version
        data.readString() // the calling package
        when (code) {
            // isBillingSupported, isBillingSupportedExtraParams: supported for both product types.
            1, 10 -> out.writeInt(OK)
            // getSkuDetails, getSkuDetailsExtraParams: the asked products that the store sells, of the asked type.
            2, 901 -> {
                val type = data.readString()
                val asked = bundle(data)?.getStringArrayList("ITEM_ID_LIST") ?: arrayListOf()
                val details = ArrayList(products.filter { it.getString("id") in asked && it.optString("type") == type }.map { product ->
                    JSONObject(product.toString()).apply { remove("id"); put("productId", product.getString("id")) }.toString()
                })
                write(out, Bundle().apply { putInt("RESPONSE_CODE", OK); putStringArrayList("DETAILS_LIST", details) })
            }
            // getPurchases, getPurchasesExtraParams, getPurchaseHistory: the account's purchases of the asked type.
            4, 9, 11 -> {
                val type = data.readString()
                val mine = purchases.toList().filter { p -> products.any { it.getString("id") == p.getString("productId") && it.optString("type") == type } }
                write(out, Bundle().apply {
                    putInt("RESPONSE_CODE", OK)
                    putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(mine.map { it.getString("productId") }))
                    putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(mine.map { it.toString() }))
                    putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(mine.map { "" }))
                })
            }
            // Anything else (buying, consuming, the newer calls): unavailable, as on a store that offers nothing more.
            else -> write(out, Bundle().apply { putInt("RESPONSE_CODE", BILLING_UNAVAILABLE) })
        }
        return true
    }

    private fun bundle(data: Parcel): Bundle? = if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data) else null

    private fun write(out: Parcel, bundle: Bundle) {
        out.writeInt(1)
        bundle.writeToParcel(out, 0)
    }

    companion object {
        const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"
        const val ACTION = "com.android.vending.billing.InAppBillingService.BIND"
        const val PACKAGE = "com.android.vending"
        private const val OK = 0
        private const val BILLING_UNAVAILABLE = 3
    }
}
