/*
 * Works out in-app purchase state for PeriodActivity in three ordered passes: logging the App
 * flags, enabling flags from the billing client's cached purchases, then enabling or disabling the
 * two cash SKUs from server purchase history before setupPeriod. Flag changes go through the
 * activity's enableFlag and disableFlag. Afterwards, unless betaFlag or channelFlag is "1", it
 * asks for the two period SKUs' details and stores the matches on the activity.
 */
package app.coroutines

import app.config.AppConfig
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.ui.PeriodActivity
import kotlinx.coroutines.coroutineScope
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchaseHistory

suspend fun ProductQueryCoroutine(activity:PeriodActivity) {
    coroutineScope {
        ConfigPreferences@ run {
            // SimulateIO Preferences
            println("eyd...SimulateIO Preferences")
            // Each log line pairs a SKU id with the App flag printed beside it, and the same pairs
            // are printed after each pass so changes can be compared.
            println("eyd......status ${AppConfig.cashSkuAd}=${App.installFlag}, ${AppConfig.freeSkuAd}=${App.versionFlag}")
            println("eyd......status ${AppConfig.cashSkuPeriod}=${App.betaFlag}, ${AppConfig.freeSkuPeriod}=${App.channelFlag}")
        }


        ConfigGoogle@ run {
            // Google Play App Cache
            val flagsList =
                listOf(
                    AppConfig.cashSkuAd, AppConfig.cashSkuPeriod,
                    AppConfig.freeSkuAd, AppConfig.freeSkuPeriod
                )
            println("eyd...Google Play App Cache")
            // If the client or its result is null, the safe calls skip this whole pass.
            val value =activity.billingClient?.queryPurchases("inapp")
            value?.purchasesList
                ?.map{
                    // Only the first SKU of each purchase is examined, here and below; this step
                    // only logs and passes every purchase through unchanged.
                    if (it.skus.first().contains("io.jalnevik.simulateio")) {
                        println("eyd......list ${it.skus.first()}, ${it.orderId}, ${it.purchaseState}, ${it.isAcknowledged}")
                    }
                    it
                }?.filter {
                    // All four SKUs, paid and free, are accepted in this pass.
                    it.skus.first() in flagsList
                }?.map { purchase
                    ->
                    if (purchase.isAcknowledged && purchase.purchaseState == 1) {
                        activity.enableFlag(purchase.skus.first())
                        println("eyd......paid ${purchase.skus.first()}, ${purchase.orderId}, ${purchase.purchaseState}, ${purchase.isAcknowledged}")
                    } else {
                        println("eyd......unpaid ${purchase.skus.first()}, ${purchase.orderId}, ${purchase.purchaseState}, ${purchase.isAcknowledged}")
                    }
                }
            println("eyd......status ${AppConfig.cashSkuAd}=${App.installFlag}, ${AppConfig.freeSkuAd}=${App.versionFlag}")
            println("eyd......status ${AppConfig.cashSkuPeriod}=${App.betaFlag}, ${AppConfig.freeSkuPeriod}=${App.channelFlag}")
        }


        // Only the two cash SKUs are checked against history, so this pass leaves the free SKUs as
        // the cache pass set them.
        ConfigServer@ run {
            // Google Play Server
            val flagsList =
                listOf(
                    AppConfig.cashSkuAd, AppConfig.cashSkuPeriod
                )
            println("eyd...Google Play Server")
            // queryPurchaseHistory here is the suspending extension, so the history is handled
            // before setupPeriod runs.
            activity.billingClient?.let { client ->
                client.queryPurchaseHistory("inapp")?.purchaseHistoryRecordList
                    ?.filter {
                        it.skus.first() in flagsList
                    }?.map { purchase->
                        if (purchase.developerPayload == "null") {
                            // Refunded purchase: consume it and revoke the SKU
                            activity.billingClient?.let { consumeClient ->
                                val purchaseToken = purchase.purchaseToken
                                    ?: throw IllegalArgumentException("Purchase token must be set")
                                // Reached only with a non-null token; a null token throws out of
                                // coroutineScope, so setupPeriod and the SKU query never run.
                                val consumeParams = ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchaseToken).build()
                                consumeClient.consumePurchase(consumeParams)
                            }
                            // The flag is disabled once the consume call returns, whatever its
                            // result, since the result is not checked.
                            activity.disableFlag(purchase.skus.first())
                            println("eyd......refund ${purchase.skus.first()}=${purchase.developerPayload} 消耗退貨未取消授權或手機商店快取")
                        } else {
                            // Any other payload value enables the SKU.
                            activity.enableFlag(purchase.skus.first())
                            println("eyd......paid ${purchase.skus.first()}=${purchase.developerPayload}")
                        }
                    }
            }
            println("eyd......status ${AppConfig.cashSkuAd}=${App.installFlag}, ${AppConfig.freeSkuAd}=${App.versionFlag}")
            println("eyd......status ${AppConfig.cashSkuPeriod}=${App.betaFlag}, ${AppConfig.freeSkuPeriod}=${App.channelFlag}")
            // setupPeriod runs only after both purchase passes have updated the flags.
            activity.setupPeriod()
        }
    }
    // Runs once coroutineScope has returned. For example, betaFlag "0" and channelFlag "0" run the
    // query, while either one being "1" skips it.
    if (App.betaFlag != "1" && App.channelFlag != "1") {
        val skuList = listOf(AppConfig.cashSkuPeriod, AppConfig.freeSkuPeriod)
        println("eyd...Query $skuList")
        activity.billingClient?.run {
            val params = SkuDetailsParams.newBuilder()
                .setType("inapp")
                .setSkusList(ArrayList(skuList)).build()
            // The listener is called later, after this function may already have returned.
            querySkuDetailsAsync(
                params,
                object : SkuDetailsResponseListener {
                    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
                        // A non-OK response code or an empty list leaves the activity's details
                        // unchanged.
                        if (billingResult.responseCode != 0) return
                        if (skuDetailsList.isNullOrEmpty()) return
                        // Each field is matched by SKU and becomes null if that SKU is missing
                        // from the response.
                        activity.productDetails =
                            skuDetailsList.firstOrNull { go -> go.sku == AppConfig.cashSkuPeriod }
                        println("eyd...付費資訊 ${activity.productDetails}")
                        activity.pendingProductDetails =
                            skuDetailsList.firstOrNull { go -> go.sku == AppConfig.freeSkuPeriod }
                        println("eyd...免費資訊 ${activity.pendingProductDetails}")
                    }
                }
            )
        }
    }
}
