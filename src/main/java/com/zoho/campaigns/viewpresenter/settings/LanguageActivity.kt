/*
 * Lets the user pick the app language from a fixed list headed by Server and Device entries, saves
 * the choice to the default shared preferences and restarts the app at its main activity. onCreate
 * must get the preferences before populateAllLanguages reads the stored server language, and must
 * build the list before getLanguageFullName searches it. The stored languageType and userLocale
 * decide which row name goes to LanguageRecyclerViewAdapter for the tick. A row click comes back
 * through languageCallBack, which writes both keys and calls refreshActivity. A receiver recreates
 * the screen on a THEME_CHANGED broadcast while the activity lives.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.databinding.ActivityLanguageBinding
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.gone
import com.zoho.campaigns.ktextensions.visible
import com.zoho.campaigns.util.AppUtil

class LanguageActivity : BaseAppCompatActivity() {

    private lateinit var receiver: BroadcastReceiver

    private var selectedLanguage: String = ""

    private val languageLists = mutableListOf<LanguageModel>()

    private lateinit var sharedPreference: SharedPreferences
    private lateinit var languageRecyclerView: RecyclerView
    private lateinit var toolbar: Toolbar
    private lateinit var binding: ActivityLanguageBinding
    /**
     * SERVER and DEVICE serve both as row names and as stored languageType values.
     */
    companion object {
        const val SERVER = "Server"
        const val DEVICE = "Device"
        const val CUSTOM = "Custom"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        sharedPreference = PreferenceManager.getDefaultSharedPreferences(this@LanguageActivity)
        initToolbar()
        populateAllLanguages()
        initRecyclerView()

        // A missing languageType matches neither constant and falls to the else branch.
        val languageType = sharedPreference.getString("languageType")
        var languageCode = sharedPreference.getString("userLocale")
        var language: String = DEVICE
        when (languageType) {
            SERVER -> {
                language = SERVER
            }
            DEVICE -> {
                language = DEVICE
                // Device uses the system language as it is now, not the saved code.
                languageCode = AppUtil.getSystemLanguage()
            }
            else -> {
                // Maps the code back to a row name, e.g. saved "fr" gives "Française"; an unknown
                // code gives "" and no row is ticked.
                language = getLanguageFullName(languageCode)
            }
        }
        selectedLanguage = languageCode ?: ""
        languageRecyclerView.visible()
        languageRecyclerView.isNestedScrollingEnabled = false
        // The adapter ticks rows by name, so it gets language, not the code.
        languageRecyclerView.adapter =
            LanguageRecyclerViewAdapter(
                this@LanguageActivity,
                languageLists,
                language,
                languageCallBack
            )

        // recreate rebuilds the screen; the new instance registers its own receiver, and the old
        // one's onDestroy unregisters this one.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                recreate()
            }
        }
        registerReceiver(receiver, IntentFilter("THEME_CHANGED"))
    }
    /**
     * Skips the Server and Device rows, whose codes may equal a real language's code: with a
     * server language of "en", the key "en" would otherwise return "Server" rather than "English".
     * The first match wins.
     */
    private fun getLanguageFullName(languageKey: String?): String {
        for (lang in languageLists) {
            if (lang.languageName != DEVICE && lang.languageName != SERVER) {
                if (lang.languageShortCode == languageKey) {
                    return lang.languageName
                }
            }
        }
        return ""
    }

    private fun initToolbar() {
        toolbar = binding.languageToolbar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * List order is display order; the Server row's code is read from serverLanguage at this
     * point.
     */
    private fun populateAllLanguages() {
        languageLists.add(LanguageModel(sharedPreference.getString(("serverLanguage")), SERVER))
        languageLists.add(LanguageModel(AppUtil.getSystemLanguage(), DEVICE))
        languageLists.add(LanguageModel("en", "English"))
        languageLists.add(LanguageModel("pt", "Portuguesa"))
        languageLists.add(LanguageModel("fr", "Française"))
        languageLists.add(LanguageModel("zh", "中文"))
        languageLists.add(LanguageModel("es", "Espanol"))
        languageLists.add(LanguageModel("de", "Deutsche"))
        languageLists.add(LanguageModel("hu", "Magyar"))
        languageLists.add(LanguageModel("it", "italiana"))
        languageLists.add(LanguageModel("ja", "日本人"))
        languageLists.add(LanguageModel("nl", "Nederlands"))
        languageLists.add(LanguageModel("da", "Dansk"))
        languageLists.add(LanguageModel("hi", "Hindi"))
        languageLists.add(LanguageModel("pl", "Polskie"))
        languageLists.add(LanguageModel("ru", "русский"))
        languageLists.add(LanguageModel("tr", "Türk"))
        languageLists.add(LanguageModel("vi", "Tiếng Việt"))
        languageLists.add(LanguageModel("th", "ไทย"))
        languageLists.add(LanguageModel("ko", "한국어"))
        languageLists.add(LanguageModel("id", "Indonesia"))
    }

    /**
     * Hidden until onCreate attaches the adapter.
     */
    private fun initRecyclerView() {
        languageRecyclerView = binding.languageRecyclerViewId
        languageRecyclerView.isNestedScrollingEnabled = false
        languageRecyclerView.gone()
        languageRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Built at construction, so it exists before onCreate passes it to the adapter.
     */
    private val languageCallBack = object : LanguageListRecyclerViewAdapterCallback{

        override fun onLanguageListItemClicked(language: LanguageModel) {
            when (language.languageName) {
                SERVER -> {

                }
                DEVICE -> {

                }
            }
            val languageType = language.languageName
            val languageCode = language.languageShortCode
            // Writes the row name and code that onCreate reads back; apply updates memory at once
            // and writes to disk in the background.
            val sharedPreferences = sharedPreference.edit()
            sharedPreferences.putString("languageType", languageType)
            sharedPreferences.putString("userLocale", languageCode)
            sharedPreferences.apply()
            selectedLanguage = languageCode
            refreshActivity()
        }
    }
    private fun refreshActivity() {
        val intent = Intent(
            this, AppUtil.getCurrentMainActivityClass(
                this
            )
        )
        // CLEAR_TASK with NEW_TASK finishes every activity in the task, so the main activity
        // starts alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("from_language", true)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate.
        unregisterReceiver(receiver)
    }

    public interface LanguageListRecyclerViewAdapterCallback {

        fun onLanguageListItemClicked(language: LanguageModel)
    }
}
