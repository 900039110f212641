/*
 * Opens the topics from the contact form, adds a topic through AddTopicFragment and checks that it
 * joins the same list. The list fragment is found by the tag "topic_list_selection_fragment". It
 * counts as loaded only once it shows "Product news". The new topic's name and description are
 * typed, then sent with the toolbar's done item.
 */
package com.zoho.campaigns.viewpresenter.topic

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.viewpresenter.contacts.AddContactsActivity
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class TopicAddedIsListedTest {

    @Test
    fun theContactFormListsTheTopicsAndANewOneJoinsThem() {
        // Signed in (past the rooted-device warning), downloaded, on the dashboard past the introduction and the notifications prompt.
        val (main, server) = signInToOlderMainScreen()

        // The contact form's topics list the portal's topic.
        main.findViewById<View>(R.id.floatingActionButton).performClick()
        // Child 0 is the first action, the contact form.
        main.findViewById<ViewGroup>(R.id.miniFabContainer).getChildAt(0).performClick()
        val form = Robolectric.buildActivity(AddContactsActivity::class.java, nextScreen(main)).setup().get()
        waitFor { form.findViewById<View>(R.id.topics) }!!.performClick()
        // Requiring "Product news" makes the wait end only after the topics arrive, not when an
        // empty list appears.
        val topics = waitFor { form.supportFragmentManager.findFragmentByTag("topic_list_selection_fragment")?.view?.takeIf { it.withText("Product news") != null } }
        assertNotNull("the topics are listed", topics)

        // A new topic: name, description, done; the topics list it.
        topics!!.findViewById<View>(R.id.addTopicList).performClick()
        // The creation screen is tagged with its class name.
        val create = waitFor { form.supportFragmentManager.findFragmentByTag(AddTopicFragment::class.java.name)?.view }!!
        create.findViewById<EditText>(R.id.topicNameTextInputEditText).setText("Events")
        create.findViewById<EditText>(R.id.topicDescTextInputEditText).setText("Meetups and webinars")
        create.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.done, 0)
        // The list view found earlier is searched again, so the new topic must appear there
        // without reopening the list.
        assertNotNull("the new topic is listed", waitFor { topics.withText("Events") })
        // The creation request itself must have been sent.
        assertTrue(server.received.contains("POST /zc/v2/topics"))
    }
}
