package app.coroutines

import app.config.AppConfig
import io.jalnevik.simulateio.base.App
import io.jalnevik.simulateio.ui.PeriodActivity
import kotlinx.coroutines.coroutineScope
import p.b.k.j.e
import q.a.a.a.i
import q.a.a.a.j
import q.a.a.a.r_2
import q.a.a.a.s_2
import q.a.a.a.t

suspend fun ProductQueryCoroutine(activity:PeriodActivity) {
    coroutineScope {
        ConfigPreferences@ run {
            // SimulateIO Preferences
            println("eyd...SimulateIO Preferences")
            println("eyd......status ${AppConfig.CASH_SKU}=${App.installFlag}, ${AppConfig.FREE_SKU}=${App.versionFlag}")
            println("eyd......status ${AppConfig.CASH_SKU_PERIOD}=${App.betaFlag}, ${AppConfig.FREE_SKU_PERIOD}=${App.channelFlag}")
        }


        ConfigGoogle@ run {
            // Google Play App Cache
            val flagsList =
                listOf(
                    AppConfig.CASH_SKU, AppConfig.CASH_SKU_PERIOD,
                    AppConfig.FREE_SKU, AppConfig.FREE_SKU_PERIOD
                )
            println("eyd...Google Play App Cache")
            val value =activity.billingClient?.c("inapp")
            value?.a
                ?.map{
                    if (it.d().contains("io.jalnevik.simulateio")) {
                        println("eyd......list ${it.d()}, ${it.a()}, ${it.b()}, ${it.e()}")
                    }
                    it
                }?.filter {
                    it.d() in flagsList
                }?.map { purchase
                    ->
                    if (purchase.e() && purchase.b() == 1) {
                        activity.grantSku(purchase.d())
                        println("eyd......paid ${purchase.d()}, ${purchase.a()}, ${purchase.b()}, ${purchase.e()}")
                    } else {
                        println("eyd......unpaid ${purchase.d()}, ${purchase.a()}, ${purchase.b()}, ${purchase.e()}")
                    }
                }
            println("eyd......status ${AppConfig.CASH_SKU}=${App.installFlag}, ${AppConfig.FREE_SKU}=${App.versionFlag}")
            println("eyd......status ${AppConfig.CASH_SKU_PERIOD}=${App.betaFlag}, ${AppConfig.FREE_SKU_PERIOD}=${App.channelFlag}")
        }


        ConfigServer@ run {
            // Google Play Server
            val flagsList =
                listOf(
                    AppConfig.CASH_SKU, AppConfig.CASH_SKU_PERIOD
                )
            println("eyd...Google Play Server")
            activity.billingClient?.let { client ->
                e.L0(client, "inapp")?.b
                    ?.filter {
                        it.c() in flagsList
                    }?.map { purchase->
                        if (purchase.a() == "null") {
                            // Refunded purchase: consume it and revoke the SKU
                            activity.billingClient?.let { consumeClient ->
                                val purchaseToken = purchase.b()
                                    ?: throw IllegalArgumentException("Purchase token must be set")
                                val consumeParams = j()
                                consumeParams.a = purchaseToken
                                e.z(consumeClient, consumeParams)
                            }
                            activity.revokeSku(purchase.c())
                            println("eyd......refund ${purchase.c()}=${purchase.a()} 消耗退貨未取消授權或手機商店快取")
                        } else {
                            activity.grantSku(purchase.c())
                            println("eyd......paid ${purchase.c()}=${purchase.a()}")
                        }
                    }
            }
            println("eyd......status ${AppConfig.CASH_SKU}=${App.installFlag}, ${AppConfig.FREE_SKU}=${App.versionFlag}")
            println("eyd......status ${AppConfig.CASH_SKU_PERIOD}=${App.betaFlag}, ${AppConfig.FREE_SKU_PERIOD}=${App.channelFlag}")
            activity.setupPeriod()
        }
    }
    if (App.betaFlag != "1" && App.channelFlag != "1") {
        val skuList = listOf(AppConfig.CASH_SKU_PERIOD, AppConfig.FREE_SKU_PERIOD)
        println("eyd...Query $skuList")
        activity.billingClient?.run {
            val params = s_2()
            params.a = "inapp"
            params.b = ArrayList(skuList)
            d(
                params,
                object : t {
                    override fun a(billingResult: i, skuDetailsList: List<r_2>?) {
                        if (billingResult.a != 0) return
                        if (skuDetailsList.isNullOrEmpty()) return
                        activity.productDetails =
                            skuDetailsList.firstOrNull { go -> go.a() == AppConfig.CASH_SKU_PERIOD }
                        println("eyd...付費資訊 ${activity.productDetails}")
                        activity.pendingProductDetails =
                            skuDetailsList.firstOrNull { go -> go.a() == AppConfig.FREE_SKU_PERIOD }
                        println("eyd...免費資訊 ${activity.pendingProductDetails}")
                    }
                }
            )
        }
    }
}
