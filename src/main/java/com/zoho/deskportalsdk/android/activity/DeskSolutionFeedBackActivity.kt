/*
 * Collects an email address and a comment about one knowledge-base article and submits them
 * through DeskSolutionFeedbackViewModel. onCreate reads the article's id and title from the
 * launching intent, attaches focus listeners that check each field when the user leaves it, and
 * hides the email field when DeskFileHandler already holds a current user email. The shared fields
 * email and feedback are refreshed from the text boxes by both listeners and by sendComments,
 * which checks both again before calling sendFeedback. Skip, back and submit each fire a
 * ZDeskEvents analytics event that carries the article id and title.
 */
package com.zoho.deskportalsdk.android.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler
import com.zoho.deskportalsdk.android.model.DeskErrorModel
import com.zoho.deskportalsdk.android.model.DeskModelWrapper
import com.zoho.deskportalsdk.android.repository.DeskBaseRepository
import com.zoho.deskportalsdk.android.util.PoweredbyHide
import com.zoho.deskportalsdk.android.util.TypefaceUtils
import com.zoho.deskportalsdk.android.util.ZDeskEvents
import com.zoho.deskportalsdk.android.viewmodel.DeskSolutionFeedbackViewModel

open class DeskSolutionFeedBackActivity : DeskBaseActivity() {
    /**
     * Stays -1 only until onCreate reads the intent; if the extra is absent, Bundle.getLong yields
     * 0.
     */
    var solutionId: Long = -1
    lateinit var sendButton: FloatingActionButton
    lateinit var emailAddress: EditText
    lateinit var articleFeedback: EditText
    lateinit var textInputLayoutEmail: TextInputLayout
    lateinit var textInputLayoutFeedback: TextInputLayout
    /**
     * Holds the typed, trimmed address, or the previous value when the box is empty; that is how
     * the stored user email survives while the email field is hidden.
     */
    var email: String? = ""
    var feedback: String? = ""
    var solutionTitle: String? = ""
    private lateinit var fileHandler: DeskFileHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!TypefaceUtils.isLoaded) {
            TypefaceUtils.setDefaultFont()
        }
        setContentView(R.layout.desksolution_feed_back_activity)
        // The extras are force-unwrapped, so the launching intent must carry extras with
        // "solutionId" and "solutionTitle".
        solutionId = intent?.extras!!.getLong("solutionId")
        solutionTitle = intent?.extras!!.getString("solutionTitle")

        setSupportActionBar(findViewById<Toolbar>(R.id.deskSolutionFeedbackToolbar))
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.desk_ic_arrow_back_24dp)

        var skipButton = findViewById<TextView>(R.id.deskSkipButton)
        skipButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                triggerAnEvent(ZDeskEvents.ScreenName.KB_FEEDBACK, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.KB_ARTICLE_FEEDBACK_SKIP, solutionId.toString(), solutionTitle)
                finish()
            }
        })

        sendButton = findViewById(R.id.deskSendIcon)
        emailAddress = findViewById(R.id.deskArticleFeedbackEmail)
        articleFeedback = findViewById(R.id.deskArticleFeedback)
        textInputLayoutEmail = findViewById(R.id.deskArticleFeedbackEmailLayout)
        textInputLayoutFeedback = findViewById(R.id.deskArticleFeedbackLayout)

        emailAddress.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Non-empty text is trimmed of leading and trailing characters up to and including
                // space; an empty box keeps the stored or last typed address.
                email = if (TextUtils.isEmpty(emailAddress.text.toString())) email else emailAddress.text.toString()!!.trim { it <= ' ' }
                feedback = articleFeedback.text.toString()

                if (!hasFocus && (email!!.equals(null) || "" == email)) {
                    textInputLayoutEmail.setErrorEnabled(true)
                    textInputLayoutEmail.setError(getString(R.string.DeskPortal_Errormsg_email_filed_empty))
                } else if (!hasFocus && !(Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
                    textInputLayoutEmail.setErrorEnabled(true)
                    textInputLayoutEmail.setError(getString(R.string.DeskPortal_Errormsg_invalid_email))
                } else {
                    // Gaining focus also lands here, so any shown error is hidden while the user
                    // edits; the message text is cleared only when the current address matches.
                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        textInputLayoutEmail.setError(null)
                        textInputLayoutEmail.setErrorEnabled(false)
                    }
                    textInputLayoutEmail.setErrorEnabled(false)
                }
            }
        }

        articleFeedback.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                email = if (TextUtils.isEmpty(emailAddress.text.toString())) email else emailAddress.text.toString()
                feedback = articleFeedback.text.toString()
                // The text comes from toString, so only an empty box raises this error; a comment
                // of only spaces passes.
                if (!hasFocus && (feedback == "" || feedback == null)) {
                    textInputLayoutFeedback.setErrorEnabled(true)
                    textInputLayoutFeedback.setError(getString(R.string.DeskPortal_Errormsg_feedback_empty))
                } else {
                    textInputLayoutFeedback.setError(null)
                    textInputLayoutFeedback.setErrorEnabled(false)
                }
            }
        }

        sendButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                sendComments(v)
            }
        })

        PoweredbyHide().setListenerToRootView(this, findViewById<LinearLayout>(R.id.desk_powered_by))

        fileHandler = DeskFileHandler.getInstance(applicationContext)
        // This runs after the listeners are set, so when a stored email exists its box stays
        // hidden and empty, and every later read keeps this value.
        email = fileHandler.currentUserEmailID
        if (!TextUtils.isEmpty(email)) {
            textInputLayoutEmail.setVisibility(View.GONE)
        }
    }

    /**
     * The toolbar's home arrow also ends up here, so both paths log the same skip event as the
     * Skip button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        triggerAnEvent(ZDeskEvents.ScreenName.KB_FEEDBACK, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.KB_ARTICLE_FEEDBACK_SKIP, solutionId.toString(), solutionTitle)
    }

    /**
     * ViewModelProvider returns the view model held in this activity's store, which is initialised
     * with the repository on each submit before articleFeedback is observed for the lifetime of
     * this activity.
     */
    private fun sendFeedback(email: String?, solutionId: Long, comment: String?) {
        triggerAnEvent(ZDeskEvents.ScreenName.KB_FEEDBACK, ZDeskEvents.Event.CLICK, null, ZDeskEvents.ActionName.KB_ARTICLE_FEEDBACK_SUBMIT, solutionId.toString(), solutionTitle)
        val mDeskBaseRepository = DeskBaseRepository.getInstance(applicationContext)
        val solutionFeedbackViewModel =
                ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
                        .get(DeskSolutionFeedbackViewModel::class.java)
        solutionFeedbackViewModel
                .init(mDeskBaseRepository)
        // Error code 101 shows the no-internet message and 102 shows the server's own text; other
        // codes and a false result leave the screen silent. The data is force-unwrapped whenever
        // errorModel is null.
        solutionFeedbackViewModel.articleFeedback(email, solutionId, comment).observe(this, object : Observer<DeskModelWrapper<Boolean?>> {
            override fun onChanged(booleanDeskModelWrapper: DeskModelWrapper<Boolean?>) {
                val errorModel: DeskErrorModel? = booleanDeskModelWrapper.errorModel
                if (errorModel != null) {
                    if (101 == errorModel.errorCode) {
                        Toast.makeText(this@DeskSolutionFeedBackActivity, R.string.DeskPortal_Error_message_noInternet, Toast.LENGTH_SHORT).show()
                        return
                    } else if (102 == errorModel.errorCode) {
                        Toast.makeText(this@DeskSolutionFeedBackActivity, errorModel.errorMsg, Toast.LENGTH_SHORT).show()
                        return
                    }
                } else if (booleanDeskModelWrapper.data!!) {
                    // Only a true result thanks the user and closes the screen.
                    Toast.makeText(this@DeskSolutionFeedBackActivity, R.string.DeskPortal_Helpcenter_feedback_thx_msg, Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is handled through onBackPressed to log the skip event, and super is still called
        // afterwards.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    fun sendComments(view: View?) {
        email = if (TextUtils.isEmpty(emailAddress.text.toString())) email else emailAddress.text.toString()!!.trim { it <= ' ' }
        feedback = articleFeedback.text.toString()
        // Only the comment's error is reset here; the email error changes only in the branches
        // below and in its focus listener.
        textInputLayoutFeedback.setErrorEnabled(false)
        // The first failing check is the only one reported: with both fields empty, just the email
        // error shows.
        when {
            email == "" -> {
                textInputLayoutEmail.setErrorEnabled(true)
                textInputLayoutEmail.setError(getString(R.string.DeskPortal_Errormsg_email_filed_empty))
            }
            !(Patterns.EMAIL_ADDRESS.matcher(email).matches()) -> {
                textInputLayoutEmail.setErrorEnabled(true)
                textInputLayoutEmail.setError(getString(R.string.DeskPortal_Errormsg_invalid_email))
            }
            feedback == "" || feedback == null -> {
                textInputLayoutFeedback.setErrorEnabled(true)
                textInputLayoutFeedback.setError(getString(R.string.DeskPortal_Errormsg_feedback_empty))
            }
            else -> {
                // The thanks and the closing wait for the server's reply; on an error the screen stays.
                sendFeedback(email, solutionId, feedback)
            }
        }
    }
}
