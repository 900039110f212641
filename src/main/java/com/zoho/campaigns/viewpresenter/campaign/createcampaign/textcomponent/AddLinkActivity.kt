/*
 * Collects a link URL, a title and a window target from the user, then returns them to the calling
 * screen as a result. The screen may be started with a "link_title" extra that fills the title
 * field in advance. Pressing the toolbar's done item checks both fields. If they pass, the values
 * go back in an Intent with RESULT_OK. The back arrow closes the screen without setting a result.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign.textcomponent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zoho.campaigns.BaseAppCompatActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.util.SingleSelectionButtonGroupListener
import com.zoho.campaigns.util.ViewUtils
import com.zoho.campaigns.util.makeButtonGroupFullWidth

class AddLinkActivity : BaseAppCompatActivity() {

    lateinit var configTextInputLayout: TextInputLayout
    lateinit var configTextInputEditText: TextInputEditText
    lateinit var titleTextInputEditText: TextInputEditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_link)

        // This is null when the caller gave no title; the field then stays empty.
        val linkTitle = intent.getStringExtra("link_title")
        // toolbar
        val toolbar = findViewById<Toolbar>(R.id.addLinkToolbar)
        toolbar.setNavigationOnClickListener {
            ViewUtils.hideKeyboard(this)
            // No result is set on this path, so the caller receives Android's default
            // RESULT_CANCELED.
            this.onBackPressed()
        }
        toolbar.inflateMenu(R.menu.menu_done)
        toolbar.setOnMenuItemClickListener {
            when(it.itemId) {
                R.id.done -> validateAndSubmit()
            }
            true
        }

        val targetButtonGroup = findViewById<MaterialButtonToggleGroup>(R.id.targetButtonGroup)
        makeButtonGroupFullWidth(targetButtonGroup)
        // The listener and the check() call below make "new window" the starting choice in a group
        // that keeps one button selected.
        targetButtonGroup.addOnButtonCheckedListener(SingleSelectionButtonGroupListener(R.id.newWindowButton))
        targetButtonGroup.check(R.id.newWindowButton)

        configTextInputLayout = findViewById(R.id.configTextInputLayout)
        configTextInputEditText = findViewById(R.id.configTextInputEditText)
        configTextInputLayout.hint = "URL"


        titleTextInputEditText = findViewById(R.id.titleTextInputEditText)
        if (linkTitle != null) titleTextInputEditText.setText(linkTitle)
    }

    private fun validateAndSubmit() {
        val url = configTextInputEditText.text.toString()
        // Only an empty string fails here, so a value of spaces alone is accepted as a URL or a
        // title.
        if (!url.isNotEmpty()) {
            Toast.makeText(this, "Please enter url", Toast.LENGTH_LONG).show()
            return
        }
        val title = titleTextInputEditText.text.toString()
        if (!title.isNotEmpty()) {
            Toast.makeText(this, "Please enter title", Toast.LENGTH_LONG).show()
            return
        }

        val targetButtonGroup = findViewById<MaterialButtonToggleGroup>(R.id.targetButtonGroup)
        // Any checked button other than the new-window one maps to "_self", as does no checked
        // button (id -1).
        val target = if (targetButtonGroup.checkedButtonId == R.id.newWindowButton) "_blank" else "_self"

        val data = Intent().apply {
            putExtra("link_url", url)
            putExtra("link_title", title)
            putExtra("target", target)
        }
        // The caller reads the extras "link_url", "link_title" and "target" from this Intent.
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
