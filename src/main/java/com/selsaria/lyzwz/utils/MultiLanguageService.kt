package com.selsaria.lyzwz.utils

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The app's own display language, kept as a BCP-47 tag (e.g. "zh-Hans") in SharedPreferences.
 * Screens wrap their base context with changeContextLocale; this works before init, reading the
 * choice through the context it is given. init applies the choice to the application as well.
 */
object MultiLanguageService {

    private const val PREFS = "multi_language"
    private const val KEY_LANGUAGE = "language"

    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
        applyTo(application, language(application))
    }

    /** A context whose resources use the chosen language, or the context itself if none is chosen. */
    fun changeContextLocale(context: Context): Context {
        val language = language(context) ?: return context
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.forLanguageTag(language))
        return context.createConfigurationContext(configuration)
    }

    /** Chooses the language and applies it to the given screen (and the application once initialised). */
    fun changeLanguage(context: Context, language: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language).apply()
        applyTo(context, language)
        application?.let { applyTo(it, language) }
    }

    private fun language(context: Context): String? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null)

    @Suppress("DEPRECATION")
    private fun applyTo(context: Context, language: String?) {
        if (language == null) return
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(Locale.forLanguageTag(language))
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
