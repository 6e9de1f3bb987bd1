/*
 * Reconciles in-app purchase flags with Google Play, then loads product details for the ad-removal
 * items. A pass over Play's cached purchases can only enable flags for four configured SKUs. A
 * later pass over server history for the two cash SKUs can enable or disable them again.
 * finishQuery refreshes the menu and, unless either ad flag is already "1", fetches SKU details
 * into the activity.
 */
package app.coroutines

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchaseHistory
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.ui.MainActivity
import app.config.AppConfig

// billing 4 lists the SKUs of a purchase; an in-app purchase holds one
private val Purchase.sku get() = skus[0]
private val PurchaseHistoryRecord.sku get() = skus[0]

/**
 * A null billingClient skips both query passes, but finishQuery still runs.
 */
internal suspend fun queryAvailableProducts(activity: MainActivity) {

    val isAdSkuList = mutableListOf(AppConfig.cashSkuAd, AppConfig.cashSkuPeriod, AppConfig.freeSkuAd, AppConfig.freeSkuPeriod)
    println("eyd...SimulateIO Preferences")
    println("eyd......status ${AppConfig.cashSkuAd}=${App.installFlag}, ${AppConfig.freeSkuAd}=${App.versionFlag}")
    println("eyd......status ${AppConfig.cashSkuPeriod}=${App.betaFlag}, ${AppConfig.freeSkuPeriod}=${App.channelFlag}")

    println("eyd...Google Play App Cache")
    // Synchronous read of Play's local purchase cache, where a null list skips the pass. SKUs
    // under the app prefix are only logged, and only SKUs in isAdSkuList can change flags.
    activity.billingClient?.queryPurchases(BillingClient.SkuType.INAPP)?.purchasesList?.let { purchases ->
        purchases.forEach { p ->
            if (p.sku.startsWith("io.jalnevik.simulateio")) {
                println("eyd......list ${p.sku}, ${p.orderId}, ${p.purchaseState}, ${p.isAutoRenewing}")
            }
        }
        purchases.filter { it.sku in isAdSkuList }.forEach { p ->
            when {
                // Only purchases that are both acknowledged and PURCHASED enable a flag. Pending
                // or unacknowledged ones are logged as unpaid, so this pass never clears a flag.
                p.isAcknowledged && p.purchaseState == Purchase.PurchaseState.PURCHASED -> {
                    activity.enableFlag(p.sku)
                    println("eyd......paid ${p.sku}, ${p.orderId}, ${p.purchaseState}, ${p.isAutoRenewing}")
                }
                else -> {
                    println("eyd......unpaid ${p.sku}, ${p.orderId}, ${p.purchaseState}, ${p.isAutoRenewing}")
                }
            }
        }
    }
    println("eyd......status ${AppConfig.cashSkuAd}=${App.installFlag}, ${AppConfig.freeSkuAd}=${App.versionFlag}")
    println("eyd......status ${AppConfig.cashSkuPeriod}=${App.betaFlag}, ${AppConfig.freeSkuPeriod}=${App.channelFlag}")

    // Only the two cash SKUs are checked against server history, so the flags of the free SKUs
    // rest on the cache pass alone.
    val isDevSkuList = mutableListOf(AppConfig.cashSkuAd, AppConfig.cashSkuPeriod)

    println("eyd...Google Play Server")
    // Suspends until Play returns the history. Because this runs after the cache pass, it can
    // override a flag just set there: a cached, purchased cashSkuAd whose history payload is
    // "null" ends disabled.
    activity.billingClient
        ?.queryPurchaseHistory(BillingClient.SkuType.INAPP)
        ?.purchaseHistoryRecordList
        ?.let { purchases ->
            purchases.filter { it.sku in isDevSkuList }.forEach { p ->
                when (p.developerPayload) {
                    "null" -> {
                        // 先消耗購買，再標記退款
                        activity.billingClient?.let { bill ->
                            val params = ConsumeParams.newBuilder()
                                    .setPurchaseToken(p.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set"))
                                    .build()
                            // The returned BillingResult is ignored, so disableFlag below runs
                            // whether or not the consume succeeded.
                            bill.consumePurchase(params)
                        }
                        activity.disableFlag(p.sku)
                        println("eyd......refund ${p.sku}=${p.developerPayload} 消耗退貨未取消授權或手機商店快取")
                    }
                    else -> {
                        activity.enableFlag(p.sku)
                        println("eyd......paid ${p.sku}=${p.developerPayload}")
                    }
                }
            }
        }

    finishQuery(activity)
}

private suspend fun finishQuery(activity: MainActivity) {
    println("eyd......status ${AppConfig.cashSkuAd}=${App.installFlag}, ${AppConfig.freeSkuAd}=${App.versionFlag}")
    println("eyd......status ${AppConfig.cashSkuPeriod}=${App.betaFlag}, ${AppConfig.freeSkuPeriod}=${App.channelFlag}")
    // The menu is refreshed from the final flags before the early returns, so it updates even when
    // no product query follows.
    activity.updateRemoveAdMenu()

    // 任一項已啟用則不再查詢商品
    if (App.installFlag == "1") return
    // Example: installFlag "0" and versionFlag "1" returns here, leaving productSku and
    // removeAdSku as they were.
    if (App.versionFlag == "1") return

    // 查詢可購買的商品資訊
    val skuList = listOf(AppConfig.cashSkuAd, AppConfig.freeSkuAd)
    println("eyd...Query $skuList")
    val readSkuList = ArrayList<String>(skuList)
    // Results arrive later in the callback, after finishQuery has returned. A non-OK code or a
    // null or empty list leaves both activity fields untouched.
    activity.billingClient?.let { bill ->
        bill.querySkuDetailsAsync(
            SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.INAPP)
                .setSkusList(readSkuList)
                .build()
        ) { billingResult, availableList ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@querySkuDetailsAsync
            availableList ?: return@querySkuDetailsAsync
            if (availableList.isEmpty()) return@querySkuDetailsAsync

            // find yields null when Play omitted that SKU, so either field can become null
            // independently. apply logs the value, null included.
            activity.productSku = availableList.find { it.sku == AppConfig.cashSkuAd }
                .apply { println("eyd...付費資訊 $this") }
            activity.removeAdSku = availableList.find { it.sku == AppConfig.freeSkuAd }
                .apply { println("eyd...優惠資訊 $this") }
        }
    }
}
