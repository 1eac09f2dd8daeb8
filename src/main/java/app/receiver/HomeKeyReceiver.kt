/*
 * Listens for the system close-dialogs broadcast and turns its reason extra into callbacks on
 * every registered listener: homekey calls onHomePressed and recentapps calls onHomeLongPressed.
 * The companion holds one shared receiver and one shared listener set, so the receiver must be
 * registered with the application before any event can arrive.
 */
package app.receiver

import compat.ReceiverCompat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.tv.base.ui.BaseApplication

import java.util.concurrent.CopyOnWriteArraySet

/**
 * 监听和处理“点击 Home 键”事件的广播接收器。
 * 使用 action:"android.intent.action.CLOSE_SYSTEM_DIALOGS"。
 *
 */
class HomeKeyReceiver : BroadcastReceiver() {

    companion object {
        val instance = HomeKeyReceiver()

        // 用于存储多个监听器的集合，支持多线程
        val listeners = CopyOnWriteArraySet<HomeKeyListener>()
    }

    /**
     * 注册广播
     */
    fun register(application: BaseApplication) {
        val home = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        // On Android 13 and above, registration goes through ReceiverCompat; older versions use
        // the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerReceiver(application, this, home)
        } else {
            application.registerReceiver(this, home)
        }
    }

    // 处理接收到的广播
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
            // A broadcast without a reason extra is ignored.
            val reason = intent.getStringExtra("reason") ?: return
            if (reason == "homekey") {
                listeners.forEach {
                    it.onHomePressed()
                }
            }

            // 判断是否是“最近任务键”（recentapps）被按下
            else if (reason == "recentapps") {
                listeners.forEach {
                    it.onHomeLongPressed()
                }
            }
        }
    }
}
