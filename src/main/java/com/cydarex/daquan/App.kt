/*
 * Stores the Application in a static field for getContext() and passes it to HttpInitializer.init
 * when the process starts.
 */
package com.cydarex.daquan

import android.app.Application
import android.content.Context
import com.cydarex.daquan.e.HttpInitializer

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        HttpInitializer.init(this)
    }

    companion object {
        /**
         * Reading it before onCreate has run throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: App

        @JvmStatic
        fun getContext(): Context = instance
    }
}
