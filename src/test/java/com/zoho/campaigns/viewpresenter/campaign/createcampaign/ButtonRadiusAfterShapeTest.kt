/*
 * Checks the button editor's border-radius stepper against the shape toggle. After the user steps
 * a Customize button's radius up, switching to Normal and back to Customize resets the radius, and
 * the next step counts from that reset value. The test moves ButtonEditorFragment's ViewPager2 to
 * the design page and clicks the increment card. It drives the shape toggle group through a
 * private method reached by reflection. Finally it reads ButtonEditorSharedViewModel from the
 * editor activity to check that its options agree with the screen.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openTemplateEditor
import com.zoho.campaigns.tapBlock
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.ButtonEditorFragment
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.ButtonEditorSharedViewModel
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.buttoncomponent.editorfragments.ButtonDesignFragment
import com.zoho.campaigns.waitFor
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ButtonRadiusAfterShapeTest {

    @Test
    fun theRadiusStepsOnFromTheOneThatChoosingCustomizeSets() {
        val editing = openTemplateEditor("Product news")
        editing.tapBlock("buttonComponent", "btnElement_1")
        val editor = waitFor("button editor", editing.server) { editing.editor.supportFragmentManager.fragments.firstOrNull { it is ButtonEditorFragment } }
        // Setting currentItem to 1 shows the design page, whose ButtonDesignFragment is then
        // looked up in the editor's child fragment manager.
        waitFor("design tab", editing.server) { editor.view?.findViewById<ViewPager2>(R.id.viewPager)?.takeIf { it.isShown } }.currentItem = 1
        val design = waitFor("design page", editing.server) { editor.childFragmentManager.fragments.firstOrNull { it is ButtonDesignFragment }?.view }
        val radius = design.findViewById<TextView>(R.id.borderRadiusValueTextView)
        // The button is Customize with a 4px radius; the user steps it up to 6.
        waitFor("radius", editing.server) { radius.takeIf { it.text.toString() == "4" } }
        val more = design.findViewById<View>(R.id.borderRadiusIncrementCardView)
        // Each click adds 1: 4 to 5, then 5 to 6.
        more.performClick()
        more.performClick()
        assertEquals("6", radius.text.toString())

        // Normal, then Customize again: the radius starts over at 4, and a step up makes it 5. (The stand-in layout does
        // not put the shape buttons inside their toggle group, so the group's own dispatch of a tap stands for the tap.)
        val shapes = design.findViewById<MaterialButtonToggleGroup>(R.id.buttonShapeButtonGroup)
        // The method is private, so it is looked up with its exact int and boolean parameter types
        // and made accessible; a different signature would throw NoSuchMethodException.
        val tap = MaterialButtonToggleGroup::class.java.getDeclaredMethod("dispatchOnButtonChecked", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }
        // Normal is chosen before Customize, so the assertion below sees the reset that choosing
        // Customize makes.
        tap.invoke(shapes, R.id.normalStyleButton, true)
        tap.invoke(shapes, R.id.customizeStyleButton, true)
        assertEquals("4", radius.text.toString())
        more.performClick()
        // One step from the reset 4 gives 5, not 7 from the earlier 6.
        assertEquals("5", radius.text.toString())
        // Taken from the editor activity's ViewModelStore; the check passes only if the editor's
        // fragments share that activity-scoped instance.
        val options = ViewModelProvider(editing.editor)[ButtonEditorSharedViewModel::class.java].buttonOptions
        // Zero delta: the stored radius must be exactly 5.0.
        assertEquals(5.0, options.borderRadius, 0.0)
    }
}
