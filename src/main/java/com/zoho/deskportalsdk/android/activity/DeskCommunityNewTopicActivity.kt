/*
 * Builds its form in code and reads the extras to decide between a new and an edited topic, and
 * between a fixed and a chosen category. onCreate sets up the views and that state. loadCategories
 * fills the spinner only when no category id is known. postTopic checks the input, sends an add or
 * an update through DeskBaseRepository, and observes the response either to show an error or to
 * finish with the topic.
 */
package com.zoho.deskportalsdk.android.activity

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.android.model.DeskModelWrapper
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse
import com.zoho.deskportalsdk.android.network.DeskForumResponse
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository
import com.zoho.deskportalsdk.android.util.DeskUtil

/**
 * The form for a new community topic, or for editing one (extra "eventType" 1 with the topic as
 * JSON in "forumData"). The topic goes into the sub-category, else the category, that the extras
 * name ("communitySubCategoryId", "communityCategoryId"); with neither, the user picks one of the
 * categories the portal allows topics in. A topic without a subject is refused. The saved topic
 * comes back to the caller as JSON in the result's "topic".
 */
class DeskCommunityNewTopicActivity : AppCompatActivity() {

    private lateinit var subjectView: EditText
    private lateinit var contentView: EditText
    private lateinit var categorySpinner: Spinner
    private lateinit var progressBar: ProgressBar
    /**
     * Non-null only when editing; postTopic then sends an update for this topic's id instead of
     * adding a new one.
     */
    private var editedTopic: DeskForumResponse? = null
    /**
     * Positive when the category is fixed; 0 means the user has to choose from categories.
     */
    private var categoryId = 0L
    /**
     * Filled in the same order as the spinner's items, so a spinner position indexes into it
     * directly.
     */
    private val categories = ArrayList<DeskCommunityResponse>()

    /**
     * Reads the extra as any Number, so both Int and Long extras work. A missing or non-numeric
     * extra gives 0.
     */
    private fun longExtra(name: String): Long = (intent.extras?.get(name) as? Number)?.toLong() ?: 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any view is created.
        DeskUtil.getInstance(this).checkAndSetTheme(this)
        super.onCreate(savedInstanceState)
        val padding = DeskUtil.dpToPx(this, 16)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        categorySpinner = Spinner(this)
        subjectView = EditText(this).apply {
            setHint(R.string.DeskPortal_Label_topic_subject)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        contentView = EditText(this).apply {
            setHint(R.string.DeskPortal_Label_topic_content)
            minLines = 5
            gravity = Gravity.TOP or Gravity.START
        }
        progressBar = ProgressBar(this).apply { visibility = ProgressBar.GONE }
        val postButton = Button(this).apply {
            setText(R.string.DeskPortal_Options_post)
            setOnClickListener { postTopic() }
        }
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        root.addView(categorySpinner, LinearLayout.LayoutParams(match, wrap))
        root.addView(subjectView, LinearLayout.LayoutParams(match, wrap))
        root.addView(contentView, LinearLayout.LayoutParams(match, wrap))
        root.addView(progressBar, LinearLayout.LayoutParams(wrap, wrap))
        root.addView(postButton, LinearLayout.LayoutParams(wrap, wrap))
        setContentView(root)

        // A positive sub-category id wins; otherwise the category id is used, which may itself be
        // 0. For example, sub-category 0 and category 7 give 7.
        categoryId = longExtra("communitySubCategoryId").takeIf { it > 0 } ?: longExtra("communityCategoryId")
        if (intent.getIntExtra("eventType", 0) == 1) {
            // getStringExtra may return null. Gson then returns null, so editedTopic stays null
            // and the form works as a new topic.
            editedTopic = Gson().fromJson(intent.getStringExtra("forumData"), DeskForumResponse::class.java)
            editedTopic?.let {
                subjectView.setText(it.subject)
                contentView.setText(it.content)
                // An edited topic's own category overrides any ids from the extras.
                categoryId = it.categoryId
            }
        }
        // With a known category the spinner is hidden and categories is never loaded, so it stays
        // empty.
        if (categoryId > 0) {
            categorySpinner.visibility = Spinner.GONE
        } else {
            loadCategories()
        }
    }

    private fun loadCategories() {
        val repository = DeskBaseRepository.getInstance(applicationContext)
        // The observer follows the activity's lifecycle. Each emission replaces the list and
        // rebuilds the adapter, so the spinner shows the latest names.
        repository.getCreateTopicCommunityList().observe(this, Observer<DeskModelWrapper<List<DeskCommunityResponse>>?> { wrapper ->
            categories.clear()
            wrapper?.data?.let { categories.addAll(it) }
            categorySpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, categories.map { it.name })
        })
    }

    private fun postTopic() {
        val subject = subjectView.text.toString().trim()
        if (subject.isEmpty()) {
            subjectView.error = getString(R.string.DeskPortal_Errormsg_topic_subject_empty)
            return
        }
        // An empty list or a selection of -1 makes getOrNull return null, which becomes 0. The
        // check below then refuses it.
        val category = if (categoryId > 0) categoryId else categories.getOrNull(categorySpinner.selectedItemPosition)?.id ?: 0L
        if (category <= 0) {
            Toast.makeText(this, R.string.DeskPortal_Errormsg_topic_category_empty, Toast.LENGTH_SHORT).show()
            return
        }
        // The subject is sent trimmed, while the content is sent exactly as typed.
        val content = JsonObject().apply {
            addProperty("subject", subject)
            addProperty("content", contentView.text.toString())
            addProperty("categoryId", category)
        }
        val repository = DeskBaseRepository.getInstance(applicationContext)
        val edited = editedTopic
        // Both branches return an observable response, so one observer handles both adding and
        // updating.
        val response = if (edited != null) repository.updateTopic(edited.id, content) else repository.addNewTopic(content)
        progressBar.visibility = ProgressBar.VISIBLE
        response.observe(this, Observer<DeskModelWrapper<DeskForumResponse>?> { wrapper ->
            progressBar.visibility = ProgressBar.GONE
            val topic = wrapper?.data
            // An error model counts as a failure even when data came back. Its message is shown in
            // preference to the generic one.
            if (wrapper?.errorModel != null || topic == null) {
                Toast.makeText(this, wrapper?.errorModel?.errorMsg ?: getString(R.string.DeskPortal_Errormsg_topic_post_failed), Toast.LENGTH_SHORT).show()
            } else {
                // The topic is returned as JSON so the caller can rebuild it with Gson from the
                // "topic" extra.
                setResult(RESULT_OK, Intent().putExtra("topic", Gson().toJson(topic)))
                finish()
            }
        })
    }
}
