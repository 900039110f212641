/*
 * Adds a multi-selection mode to the DisplayElementConstraintLayout row in one of two ways: it
 * inserts a new START-aligned profile or action cell holding a check box, or it flips the existing
 * START-aligned profile or action cell around the Y axis and swaps its image for a selection.
 * moveToSelectionState picks the route from MultiSelectionType and falls back through
 * defaultMultiSelection. moveToNormalState undoes the route, while selectView and deSelectView
 * only toggle the check box and the colours. The flags isSelectionEnabled, isViewSelected,
 * selectionType and checkBoxAddedAsProfile carry this state between calls. The animator fields are
 * shared, so clearAllAnimations can end any running flip or resize before a new transition starts.
 */
package com.zoho.displayfields

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.cardview.widget.CardView
import androidx.core.animation.doOnEnd
import com.google.android.material.checkbox.MaterialCheckBox
import com.zoho.displayfields.DisplayElementHolderItemLayout.Companion.CheckBoxView
import com.zoho.displayfields.DisplayElementHolderItemLayout.Companion.ImageSelection
import com.zoho.displayfields.helper.DFColor
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.parser.CellIdHandler
import com.zoho.displayfields.preview.data.DataUtil
import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.displayfields.preview.util.ConstraintsHandler
import com.zoho.displayfields.util.getINT_DP
import com.zoho.displayfields.util.profile.ProfilePossibility
import com.zoho.displayfields.util.profile.getProfilePossibility
import kotlin.jvm.internal.Ref
import java.util.ArrayList

/**
 * A composite DisplayFields layout built from a set of [DisplayElement]s. It supports
 * multi-selection modes (adding a check box or flipping the profile / action image into one)
 * by animating the profile / action area.
 */
@SuppressLint("ViewConstructor")
class DisplayElementHolderItemLayout(context: Context, displayElementConstraintLayoutconfig: DisplayElementConstraintLayout.Config) :
	DisplayElementConstraintLayout(context, displayElementConstraintLayoutconfig) {

	/**
	 * True while the row is in selection mode. It guards moveToSelectionState and
	 * moveToNormalState, so repeated calls do nothing, and selectView and deSelectView act only
	 * while it is set. addCheckBox and some fallback branches reset it to false on purpose.
	 */
	private var isSelectionEnabled : Boolean = false
	/**
	 * Whether the row is currently checked. selectView and deSelectView change it only on a real
	 * transition, so calling either one twice has no further effect.
	 */
	private var isViewSelected : Boolean = false
	/**
	 * Mode stored by the last moveToSelectionState call; select, deselect and normal-state calls
	 * dispatch on it. When defaultMultiSelection re-enters moveToSelectionState with a concrete
	 * type, that nested call overwrites the requested value.
	 */
	private var selectionType: MultiSelectionType? = null
	/**
	 * Colour set through setCustomSelectionSetup. Only setSelectedBackground reads it, and that
	 * method does nothing while this is null.
	 */
	private var selectionColorInt: DFColor? = null
	/**
	 * Selection look handed to addCheckBox and the flip routines. setCustomSelectionSetup replaces
	 * it only when given a non-null value.
	 */
	private var checkBoxView: CheckBoxView = CheckBoxView()
	/**
	 * Set by addCheckBox. It is true when the check box went into a new profile cell and false
	 * when it went into a new action cell. The remove and slide routines read it to choose which
	 * cell to slide and which hidden cell to show again.
	 */
	private var checkBoxAddedAsProfile = false
	/**
	 * Read at click time inside every check box callback, so a listener set after the box was
	 * built still receives the clicks.
	 */
	private var checkBoxClickListener: CheckBoxClickListener? = null
	/**
	 * Created anew on each setData call. Until the first setData it is null, and status show or
	 * hide does nothing.
	 */
	private var statusCellHandler: StatusCellHandler? = null

	/**
	 * Unchecks the row and restores the default colours. It acts only while selection mode is on
	 * and the row is selected. Running animations are ended first, so they settle at their final
	 * values before the state changes.
	 */
	fun deSelectView(animate: Boolean = true) {
		if(isViewSelected && isSelectionEnabled) {
			clearAllAnimations()
			isViewSelected = false
			// All four modes share the same check box state change. A null selectionType leaves
			// the view untouched.
			when (selectionType) {

				MultiSelectionType.ADD_CHECK_BOX -> setDeSelectedStateForAddCheckBox(animate)

				MultiSelectionType.ADD_CHECK_BOX_WITH_REMOVE_END -> setDeSelectedStateForAddCheckBox(animate)

				MultiSelectionType.FLIP_TO_CHECK_BOX -> setDeSelectedStateForAddCheckBox(animate)

				MultiSelectionType.FLIP_TO_CHECK_BOX_REMOVE_END -> setDeSelectedStateForAddCheckBox(animate)

				else -> Unit
			}
		}
	}

	/**
	 * Unlike deSelectView, this does not require selection mode. It also tears down the selection
	 * UI of the current mode, either by removing the added check box cell or by flipping the START
	 * image back. The animators are ended inline, and the animatorSet reference is not nulled
	 * here.
	 */
	fun deSelectViewDontUse(animate: Boolean = true) {
		flipAnimator?.end()
		animatorSet?.end()
		animators.forEach { it.end() }
		animators.clear()
		if(isViewSelected) {
			isViewSelected = false
			// Colours are reset before the layout change, so the row already looks unselected
			// while the cell is removed or flipped back.
			setNormalBackground()
			when (selectionType) {
				MultiSelectionType.ADD_CHECK_BOX -> removeViewFromSelectionSample1(animate)
				MultiSelectionType.ADD_CHECK_BOX_WITH_REMOVE_END -> removeViewFromSelectionSample1(animate)
				MultiSelectionType.FLIP_TO_CHECK_BOX -> selectionToProfile(animate)
				MultiSelectionType.FLIP_TO_CHECK_BOX_REMOVE_END -> selectionToProfileWithRemoveEnd(animate)
				else -> Unit
			}
		}
	}

	/**
	 * The parameter is the new clickable value for the action cell's view. Nothing happens when
	 * the row has no action cell.
	 */
	fun isActionClickable(animate: Boolean) {
		(getDisplayElement(CellIdHandler.actionId)?.getView())?.isClickable = animate
	}

	/**
	 * Leaves selection mode. It deselects first, clears the flag, then undoes the layout change of
	 * the current mode. Outside selection mode it does nothing.
	 */
	fun moveToNormalState(animate: Boolean = true) {
		if(isSelectionEnabled) {
			clearAllAnimations()
			// Has to run before isSelectionEnabled is cleared, because deSelectView only acts
			// while that flag is true.
			deSelectView(animate)
			isSelectionEnabled = false
			// The ADD modes remove the inserted check box cell, and the FLIP modes rotate the
			// START image back. selectionType is kept, and the next moveToSelectionState sets it
			// again.
			when (selectionType) {
				MultiSelectionType.ADD_CHECK_BOX -> removeViewFromSelectionSample1(animate)
				MultiSelectionType.ADD_CHECK_BOX_WITH_REMOVE_END -> removeViewFromSelectionSample1(animate)
				MultiSelectionType.FLIP_TO_CHECK_BOX -> selectionToProfile(animate)
				MultiSelectionType.FLIP_TO_CHECK_BOX_REMOVE_END -> selectionToProfileWithRemoveEnd(animate)
				else -> Unit
			}
		}
	}

	/**
	 * Enters selection mode with the given mode. Each branch tries its route, and when the route
	 * reports it cannot apply, it calls defaultMultiSelection, which picks a mode from the profile
	 * and action layout and re-enters this method. Because of the guard, a fallback only takes
	 * effect if isSelectionEnabled was reset to false before defaultMultiSelection runs.
	 */
	fun moveToSelectionState(multiSelectionType: MultiSelectionType? = null, animate: Boolean = true) {
		if(!isSelectionEnabled) {
			clearAllAnimations()
			isSelectionEnabled = true
			// Stored before the branch runs. A nested call made through defaultMultiSelection
			// overwrites it with the mode actually used.
			selectionType = multiSelectionType


			when (multiSelectionType) {

				MultiSelectionType.ADD_CHECK_BOX -> {
					Log.d("DEFAULT_CASE", "ADD_CHECK_BOX")
					// addCheckBox returns false and resets isSelectionEnabled when the profile
					// or the action is already START-aligned. That reset lets the nested
					// moveToSelectionState inside defaultMultiSelection get past its guard.
					if (!addCheckBox(animate, asProfile = false, checkBoxView)) {
						Log.d("DEFAULT_CASE", "ADD_CHECK_BOX inner")
						defaultMultiSelection(animate)
					}
				}

				// Same as ADD_CHECK_BOX, except that addCheckBox hides the existing profile cell,
				// or else the action cell, so the check box takes the row's only image slot.
				MultiSelectionType.ADD_CHECK_BOX_WITH_REMOVE_END -> {
					if (!addCheckBox(animate, asProfile = true, checkBoxView)) {
						defaultMultiSelection(animate)
					}
				}

				// Flips the START-aligned profile or action into the selection. The callback casts
				// the view it receives to MaterialCheckBox and reports its checked state to
				// checkBoxClickListener.
				MultiSelectionType.FLIP_TO_CHECK_BOX -> {
					if (!profileToSelection(animate, checkBoxView, { checkBoxClickListener?.onCheckBoxClicked(this, (it as MaterialCheckBox).isChecked) })) {
						// Cleared before the fallback, so the nested moveToSelectionState call
						// gets past its guard.
						isSelectionEnabled = false
						defaultMultiSelection(animate)
					}
				}

				// Like FLIP_TO_CHECK_BOX, but it also hides the END-aligned profile or action cell
				// right away.
				MultiSelectionType.FLIP_TO_CHECK_BOX_REMOVE_END -> {
					if (!profileToSelectionWithRemoveEnd(animate, checkBoxView, { checkBoxClickListener?.onCheckBoxClicked(this, (it as MaterialCheckBox).isChecked) })) {
						defaultMultiSelection(animate)
					}
				}

				// No mode was given. The flag is cleared so that defaultMultiSelection's nested
				// call can choose a mode and run.
				null -> {
					isSelectionEnabled = false
					Log.d("DEFAULT_CASE", "moveToSelectionState :: multiSelectionType = $multiSelectionType ")
					defaultMultiSelection(animate)
				}
			}
		}
	}

	/**
	 * Collects the style stored in the config of every heading, label and split-text element into
	 * a map keyed by item id, not element id, and reapplies it through updateLayoutStyle. Profile
	 * and action configs are skipped entirely.
	 */
	fun resetStyle() {
		// Item id to style. One element may contribute several entries, one per text item.
		val idVsStyle : HashMap<String, DFStyle> = hashMapOf()
		rawConfig.elementsConfig.forEach { elements ->
			if(elements !is DisplayElementProfile.Config && elements !is DisplayElementAction.Config) {
				val element = getDisplayElement(elements.id)
				// A heading has a single item and its style has no icon colour, so that slot is
				// passed as null.
				if (element is DisplayElementHeading) {
					element.getConfig().let {
						idVsStyle[it.headingItem.id] =
							DFStyle(it.textColor,
								it.typeFace,
								it.textStyle,
								it.background,
								null)

					}
				}
				else if (element is DisplayElementLabel) {
					// A label holds several items, and each gets its own entry under its own item
					// id.
					element.getConfig().labelItemsConfig.forEach {
						idVsStyle[it.id] =
							DFStyle(it.textColor,
								it.typeFace,
								it.textStyle,
								it.background,
								it.iconColor,
								it.iconRes)
					}
				}
				else if (element is DisplayElementSplitText) {
					// A split text always holds two items, first and second, each keyed and styled
					// separately.
					element.getConfig().let { config ->
						config.textItemsConfig.let { item ->
							idVsStyle[item.first.id] =
								DFStyle(
									item.first.textColor,
									item.first.typeFace,
									item.first.textStyle,
									item.first.background,
									item.first.iconColor,
									item.first.iconRes
								)
							idVsStyle[item.second.id] =
								DFStyle(
									item.second.textColor,
									item.second.typeFace,
									item.second.textStyle,
									item.second.background,
									item.second.iconColor,
									item.second.iconRes
								)
						}
					}
				}
			}
			updateLayoutStyle(idVsStyle)
		}
	}

	/**
	 * Checks the row and applies the selected colours. It acts only in selection mode and only
	 * when the row is not yet selected, and every mode uses the same check box state change.
	 */
	fun selectView(animate: Boolean = true) {
		if(!isViewSelected && isSelectionEnabled) {
			clearAllAnimations()
			isViewSelected = true
			when (selectionType) {

				MultiSelectionType.ADD_CHECK_BOX -> setSelectedStateForAddCheckBox(animate)

				MultiSelectionType.ADD_CHECK_BOX_WITH_REMOVE_END -> setSelectedStateForAddCheckBox(animate)

				MultiSelectionType.FLIP_TO_CHECK_BOX -> setSelectedStateForAddCheckBox(animate)

				MultiSelectionType.FLIP_TO_CHECK_BOX_REMOVE_END -> setSelectedStateForAddCheckBox(animate)

				else -> Unit
			}
		}
	}

	/**
	 * Marks the row selected and builds the selection UI for the given mode in one step, without
	 * setting isSelectionEnabled. The Boolean results of the add and flip routines are ignored, so
	 * no fallback is tried here.
	 */
	fun selectViewDontUse(multiSelectionType: MultiSelectionType, animate: Boolean = true) {
		clearAllAnimations()
		if(!isViewSelected) {
			selectionType = multiSelectionType
			isViewSelected = true
			when (multiSelectionType) {
				MultiSelectionType.ADD_CHECK_BOX -> addCheckBox(animate, asProfile = false, checkBoxView)
				MultiSelectionType.ADD_CHECK_BOX_WITH_REMOVE_END -> addCheckBox(animate, asProfile = true, checkBoxView)
				MultiSelectionType.FLIP_TO_CHECK_BOX -> profileToSelection(animate, checkBoxView, { checkBoxClickListener?.onCheckBoxClicked(this, (it as MaterialCheckBox).isChecked) })
				MultiSelectionType.FLIP_TO_CHECK_BOX_REMOVE_END -> profileToSelectionWithRemoveEnd(animate, checkBoxView, { checkBoxClickListener?.onCheckBoxClicked(this, (it as MaterialCheckBox).isChecked) })
			}
		}
	}

	/**
	 * Registers the listener on the action element present at call time and casts the clicked view
	 * back to DisplayElementAction. Without an action cell, nothing is registered.
	 */
	fun setActionClickListener(listener: (DisplayElementAction) -> Unit) {
		(getDisplayElement(CellIdHandler.actionId) as DisplayElementAction?)?.setOnClickListener { listener(it as DisplayElementAction) }
	}

	/**
	 * A null colour clears any earlier colour, while a null checkBoxView keeps the current one.
	 * The new look applies only to check boxes built after this call.
	 */
	fun setCustomSelectionSetup(selectionColorInt: DFColor? = null, checkBoxView: CheckBoxView? = null) {
		this.selectionColorInt = selectionColorInt
		checkBoxView.let { if(it != null) { this.checkBoxView = it } }
	}

	/**
	 * Binds data objects to this layout by iterating over cached display elements and delegating
	 * assignment to [DataUtil]. Shows or hides the status cells depending on whether the status
	 * element has any content.
	 */
	override fun <T> setData(data: T, displayElementsDataProvider: DisplayElementDataProvider<T>) {
		// A fresh handler tied to this layout. It is created before the loop, so the status branch
		// below can use it.
		statusCellHandler = StatusCellHandler(this)
		val currentConfig = rawConfig
		// Every cached element gets its data through DataUtil. A status element also decides
		// whether the status cells are shown, and if several status elements exist, the last one
		// visited decides.
		itemIdVsDisplayElement.forEach { (key, value) ->
			DataUtil.setData(key, value, displayElementsDataProvider, currentConfig.showIcons, data)
			if(value is DisplayElementStatus) {
				if(value.isAllChildrenEmpty()) {
					hideStatusCells()
				} else {
					showStatusCells()
				}
			}
		}
	}

	/**
	 * Stored only. Every check box callback reads it when fired, so it can be set before or after
	 * entering selection mode.
	 */
	fun setOnCheckBoxClickListener(checkBoxClickListener: CheckBoxClickListener) {
		this.checkBoxClickListener = checkBoxClickListener
	}

	/**
	 * Applies style updates to specific child IDs. Supported style cases:
	 * - Heading
	 * - Label
	 * - SplitText
	 */
	fun updateLayoutStyle(idToStyle: Map<String, DFStyle>) {
		// Each key is an item id and is resolved to its owning element by
		// getDisplayElementForItemId. Keys with no owner, or owned by another kind of element, are
		// skipped. Label and split text receive the key because one element holds several items.
		idToStyle.keys.forEach { key ->
			when(val item = getDisplayElementForItemId(key)) {
				is DisplayElementHeading -> idToStyle[key]?.let { item.updateTextStyles(it) }
				is DisplayElementLabel -> idToStyle[key]?.let{ item.updateTextStyles(key, it) }
				is DisplayElementSplitText -> idToStyle[key]?.let{ item.updateTextStyles(key, it) }
			}
		}
	}


	/**
	 * Ends rather than cancels every tracked transition, so end listeners run and views jump to
	 * their final widths, sizes and angles before a new transition starts. Local AnimatorSets
	 * built inside animateProfileRemove, animateChangedViewWithCheckBox and similar routines are
	 * not tracked here.
	 */
	private fun clearAllAnimations() {
		flipAnimator?.end()
		animatorSet?.end()
		animatorSet = null
		animators.forEach { it.end() }
		animators.clear()
	}
	//region FLip animations
	private fun animateProfileRemove(rawConfig: DisplayElementConstraintLayout.Config, endView: View, andThen: () -> Unit) {
		// Runs one 250 ms translationX animator per cell together and calls andThen once the whole
		// set ends. The image cell opposite the check box (the action when checkBoxAddedAsProfile,
		// otherwise the profile) slides in from its width plus padding to 0. Every other cell, the
		// check box included, moves from 0 to minus endView's width plus padding. For example, a
		// 48 px check box with padding converting to 8 px gives a move from 0 to -56.
		val animatorSet = AnimatorSet()
		val animators = mutableListOf<Animator>()
		for (i in 0 until rawConfig.elementsConfig.size) {
			val config = rawConfig.elementsConfig[i]
			// The default target for each cell. The opposite image cell overrides it with 0 below,
			// so only that cell ends at rest.
			var width = -(endView.width + rawConfig.interElementsHorizontalPadding.getINT_DP())
			val to : Int = if(checkBoxAddedAsProfile) {
				if (config is DisplayElementAction.Config) {
					//profile got added while action remains
					width = 0
					(config.width.getINT_DP() + rawConfig.containerRightPadding.getINT_DP()) +
							rawConfig.interElementsHorizontalPadding

				} else {
					0
				}
			} else {
				if (config is DisplayElementProfile.Config) {
					//action got added while profile remains so come profile(Start)
					width = 0
					(config.width.getINT_DP() + rawConfig.containerRightPadding.getINT_DP()) +
							rawConfig.interElementsHorizontalPadding
				} else {
					0
				}
			}
			getDisplayElement(config.id)?.let { displayElement ->
				val animator = ObjectAnimator.ofFloat(
					displayElement.getView(),
					"translationX",
					to.toFloat(),
					width.toFloat()
				)
				animator.duration = 250
				animators.add(animator)
			}
		}
		animatorSet.playTogether(animators)
		animatorSet.doOnEnd {
			andThen.invoke()
		}
		animatorSet.start()
	}

	/**
	 * Runs after removeViewFromSelectionSample1 has already taken the check box out of the layout.
	 * Each cell starts shifted right and slides back to 0 over 250 ms. The start offset is
	 * endView's last laid-out width plus padding minus this layout's left. For example, a 48 px
	 * width, 8 px padding and left 0 start every cell at 56. The opposite image cell instead
	 * starts at its config width plus the right and inter-element paddings.
	 */
	private fun animateProfileRemoveSample1(rawConfig: DisplayElementConstraintLayout.Config, endView: View, andThen: () -> Unit = {}) {
		val animatorSet = AnimatorSet()
		val animators = mutableListOf<Animator>()
		for (i in 0 until rawConfig.elementsConfig.size) {
			val config = rawConfig.elementsConfig[i]
			var from = endView.width + rawConfig.interElementsHorizontalPadding.getINT_DP() - left
			if(checkBoxAddedAsProfile) {
				if (config is DisplayElementAction.Config) {
					//profile got added while action remains
					from = (config.width.getINT_DP() + rawConfig.containerRightPadding.getINT_DP()) + rawConfig.interElementsHorizontalPadding.getINT_DP()
				}
			} else {
				if (config is DisplayElementProfile.Config) {
					//action got added while profile remains so come profile(Start)
					from = (config.width.getINT_DP() + rawConfig.containerRightPadding.getINT_DP()) + rawConfig.interElementsHorizontalPadding.getINT_DP()
				}
			}
			getDisplayElement(config.id)?.let { displayElement ->
				val animator = ObjectAnimator.ofFloat(
					displayElement.getView(),
					"translationX",
					from.toFloat(),
					0f
				)
				animator.duration = 250
				animators.add(animator)
			}
		}
		animatorSet.playTogether(animators)
		animatorSet.doOnEnd {
			andThen.invoke()
		}
		animatorSet.start()
	}
	//endregion
// region Flip animations
	private fun animateFlipProfileAndRemoveEnd(animate: Boolean, rawConfig: DisplayElementConstraintLayout.Config, displayComponentWithCallback: DisplayElement<*>?,
											   imageSelection: ImageSelection, andThen: (View) -> Unit = {}) {
		// Flips the START image into the selection while shrinking the END-aligned cell to nothing
		// and widening every text cell by that cell's width plus padding. Final widths go into
		// profileToSelectionIdVsFinalWidth and are applied when the resize set ends, or at once
		// when animate is false.
		val profileLocal = getDisplayElement(CellIdHandler.profileId)?.getView() as DisplayElementProfile?
		val actionLocal = getDisplayElement(CellIdHandler.actionId)?.getView() as DisplayElementAction?

		val profileAlignment = profileLocal?.config?.alignment
		val actionAlignment = actionLocal?.getConfig()?.alignment

		val animatorSet = mutableListOf<Animator>()

		var extraViewThatGotAddedLocalView : CardView? = null
		var extraViewThatGotAddedLocalDisplayElement : DisplayElement<*>? = null
		// The END-aligned cell is the one removed. When both are END-aligned, the profile is
		// chosen.
		if(profileAlignment == DisplayElementProfile.Companion.Alignment.END) {
			extraViewThatGotAddedLocalView = profileLocal
			extraViewThatGotAddedLocalDisplayElement = profileLocal
		} else if(actionAlignment == DisplayElementProfile.Companion.Alignment.END) {
			extraViewThatGotAddedLocalView = actionLocal
			extraViewThatGotAddedLocalDisplayElement = actionLocal
		}
		// Target width in pixels, taken from the config rather than from the measured view. It is
		// 0 when there is no END cell.
		val extraViewFinalWidth = when (extraViewThatGotAddedLocalView) {
			is DisplayElementProfile -> {
				extraViewThatGotAddedLocalView.config.width.getINT_DP()
			}
			is DisplayElementAction -> {
				extraViewThatGotAddedLocalView.getConfig().width.getINT_DP()
			}
			else -> {
				0
			}
		}

		// The map is filled only on the first call and reused afterwards. For example, a 200 px
		// text cell with a 40 px END cell and 8 px padding maps to 248.
		if(profileToSelectionIdVsFinalWidth == null) {
			profileToSelectionIdVsFinalWidth = LinkedHashMap()

			rawConfig.elementsConfig.forEach { config ->
				if (getDisplayElement(config.id) is DisplayElementProfile || getDisplayElement(config.id) is DisplayElementAction) {
					if (getDisplayElement(config.id) == extraViewThatGotAddedLocalDisplayElement) {
						profileToSelectionIdVsFinalWidth!![config.id] = extraViewFinalWidth
					}
				} else {
					profileToSelectionIdVsFinalWidth!![config.id] =
						(getDisplayElement(config.id)?.getView()?.width ?: 0) +
								extraViewFinalWidth +
								rawConfig.interElementsHorizontalPadding.getINT_DP()
				}
			}
		}

		if (animate) {
			val flipView = displayComponentWithCallback as View
			val rotationY = flipView.rotationY
			// The direction depends on the current angle. A face at 0 or 360 turns to 180, a face
			// at 180 turns to 360, and any other angle restarts from 0.
			val rotationYStartToEnd = if (rotationY == 0f || rotationY == 360f) {
				0f to 180f
			} else if (rotationY == 180f) {
				180f to 360f
			} else {
				0f to 180f
			}

			flipAnimator = ObjectAnimator.ofFloat(flipView, "rotationY", rotationYStartToEnd.first, rotationYStartToEnd.second)
			flipAnimator?.let {
				it.duration = 400
				// Shared by every frame of this flip, so the image swap fires once, at the
				// midpoint.
				val isCalledOnce = Ref.BooleanRef()
				flipAnimator!!.addUpdateListener { animation ->
					flipUpdateWithCallback(isCalledOnce, rotationYStartToEnd, displayComponentWithCallback, imageSelection, andThen, animation)
				}
				flipAnimator!!.start()
			}

			// The END cell shrinks as a square from its measured width to 0, while
			// cardResizeUpdate lowers its right margin to 0. Text cells widen from their current
			// width by the END cell's width plus padding, all over 400 ms.
			for (i in 0 until rawConfig.elementsConfig.size) {
				val config = rawConfig.elementsConfig[i]
				if (config is DisplayElementProfile.Config || config is DisplayElementAction.Config) {
					val displayElement = getDisplayElement(config.id)
					if(displayElement == extraViewThatGotAddedLocalView) {
						val displayComponentThatHasToBeHidden = (displayElement?.getView()?.width ?: 0)

						ValueAnimator.ofInt(displayComponentThatHasToBeHidden, 0)
							.setDuration(400)
							.apply { addUpdateListener { cardResizeUpdate(this, extraViewThatGotAddedLocalView, rawConfig, it) } }
							.apply { animatorSet.add(this) }
					}
				} else {
					val displayElement = getDisplayElement(config.id)
					val displayElementStart = (displayElement?.getView()?.width ?: 0)
					val displayElementFinal = (displayElement?.getView()?.width ?: 0)
					val displayComponentThatHasToBeHidden = if(extraViewThatGotAddedLocalView != null) { (extraViewThatGotAddedLocalDisplayElement?.getView()?.width ?: 0) } else 0

					ValueAnimator.ofInt(displayElementStart, displayElementFinal + displayComponentThatHasToBeHidden + rawConfig.interElementsHorizontalPadding.getINT_DP())
						.setDuration(400)
						.apply { addUpdateListener { elementWidthUpdate(this, displayElement, it) } }
						.apply { animatorSet.add(this) }
				}

				this.animatorSet = AnimatorSet()
				this.animatorSet!!.playTogether(animatorSet)
				this.animatorSet!!.start()

				// On completion, the precomputed widths overwrite the animated ones and the END
				// cell is set GONE. The row then matches the non-animated path, where the caller
				// hides that cell beforehand.
				this.animatorSet!!.addListener(object : Animator.AnimatorListener {
					override fun onAnimationStart(p0: Animator) { }
					override fun onAnimationEnd(p0: Animator) {
						profileToSelectionIdVsFinalWidth?.forEach { (key, value) ->
							getDisplayElement(key)?.getView()?.layoutParams?.width = value
							getDisplayElement(key)?.getView()?.requestLayout()
						}
						extraViewThatGotAddedLocalView?.visibility = GONE
					}
					override fun onAnimationCancel(p0: Animator) { }
					override fun onAnimationRepeat(p0: Animator) { }
				})
			}
		} else {
			// Without animation, the final widths are applied at once and the image is swapped at
			// its current angle. profileToSelectionWithRemoveEndDemo has already hidden the END
			// cell.
			profileToSelectionIdVsFinalWidth?.forEach { (key, value) ->
				getDisplayElement(key)?.getView()?.layoutParams?.width = value
				getDisplayElement(key)?.getView()?.requestLayout()
			}
			(displayComponentWithCallback as? DisplayElementProfile)?.let {
				it.replaceImageWithSelection(imageSelection, it.rotationY) { view -> andThen(view) }
				return
			}
			(displayComponentWithCallback as? DisplayElementAction)?.let {
				it.replaceImageWithSelection(imageSelection, it.rotationY) { view -> andThen(view) }
				return
			}
		}
	}

	/**
	 * Hides the END-aligned cell immediately and resizes each text cell over 400 ms to its current
	 * width minus that cell's width minus padding. For example, 200 − 40 − 8 gives 152. No flip
	 * runs here.
	 */
	private fun animateFlipProfileAndRemoveEndDemo1(rawConfig: DisplayElementConstraintLayout.Config) {
		val profileLocal = getDisplayElement(CellIdHandler.profileId)?.getView() as DisplayElementProfile?
		val actionLocal = getDisplayElement(CellIdHandler.actionId)?.getView() as DisplayElementAction?

		val profileAlignment = profileLocal?.config?.alignment
		val actionAlignment = actionLocal?.getConfig()?.alignment

		val animatorSet = mutableListOf<Animator>()

		var extraViewThatGotAddedLocalView : CardView? = null
		var extraViewThatGotAddedLocalDisplayElement : DisplayElement<*>? = null
		if(profileAlignment == DisplayElementProfile.Companion.Alignment.END) {
			extraViewThatGotAddedLocalView = profileLocal
			extraViewThatGotAddedLocalDisplayElement = profileLocal
		} else if(actionAlignment == DisplayElementProfile.Companion.Alignment.END) {
			extraViewThatGotAddedLocalView = actionLocal
			extraViewThatGotAddedLocalDisplayElement = actionLocal
		}
		// Set before the widths are read. A view's width keeps its last laid-out value until the
		// next layout pass, so the hidden cell still supplies the amount to subtract.
		extraViewThatGotAddedLocalView?.visibility = GONE

		for (i in 0 until rawConfig.elementsConfig.size) {
			val config = rawConfig.elementsConfig[i]
			if (config !is DisplayElementProfile.Config && config !is DisplayElementAction.Config) {
				val displayElement = getDisplayElement(config.id)
				val displayElementStart = (displayElement?.getView()?.width ?: 0)
				val displayElementFinal = (displayElement?.getView()?.width ?: 0)
				val displayComponentThatHasToBeHidden = if(extraViewThatGotAddedLocalView != null) { (extraViewThatGotAddedLocalDisplayElement?.getView()?.width ?: 0) } else 0

				ValueAnimator.ofInt(displayElementStart, displayElementFinal - displayComponentThatHasToBeHidden - rawConfig.interElementsHorizontalPadding.getINT_DP())
					.setDuration(400)
					.apply { addUpdateListener { elementWidthUpdateDemo(this, displayElement, it) } }
					.apply {
						addListener(object : Animator.AnimatorListener {
							override fun onAnimationStart(p0: Animator) { }
							override fun onAnimationEnd(p0: Animator) { }
							override fun onAnimationCancel(p0: Animator) { }
							override fun onAnimationRepeat(p0: Animator) { }
						})
					}
					.apply { animatorSet.add(this) }
			}

			val set = AnimatorSet()
			set.playTogether(animatorSet)
			set.start()

			// Sets the END cell GONE again when the set finishes.
			set.addListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(p0: Animator) { }
				override fun onAnimationEnd(p0: Animator) {
					extraViewThatGotAddedLocalView?.visibility = GONE
				}
				override fun onAnimationCancel(p0: Animator) { }
				override fun onAnimationRepeat(p0: Animator) { }
			})
		}
	}

	/**
	 * Frame callback of the forward flip. The midpoint is 90 for a 0→180 flip and 270 for a
	 * 180→360 flip, where the face is edge-on and the swap is least visible. The swap receives the
	 * end angle as its target.
	 */
	private fun flipUpdateWithCallback(isCalledOnce: Ref.BooleanRef, angleStartToEnd: Pair<Float, Float>, displayComponentWithCallback: DisplayElement<*>?,
									   imageSelection: ImageSelection, andThen: (View) -> Unit, animation: ValueAnimator){
		val angle = animation.animatedValue as Float
		// Swap the image for the selection once the flip passes its midpoint
		if (!isCalledOnce.element && angle >= (angleStartToEnd.second - angleStartToEnd.first) / 2 + angleStartToEnd.first) {
			isCalledOnce.element = true
			if (displayComponentWithCallback is DisplayElementProfile) {
				displayComponentWithCallback.replaceImageWithSelection(imageSelection, angleStartToEnd.second) { andThen(it) }
			} else if (displayComponentWithCallback is DisplayElementAction) {
				displayComponentWithCallback.replaceImageWithSelection(imageSelection, angleStartToEnd.second) { andThen(it) }
			}
		}
	}

	/**
	 * Flips the given profile or action cell from 0 to 180, or from 180 to 360, over 400 ms, and
	 * swaps in the selection at the midpoint. Without animation, the swap happens at once at the
	 * current angle. andThen is passed through to replaceImageWithSelection unchanged.
	 */
	private fun replaceImageWithCheckBox(animate : Boolean, displayComponentWithCallback: DisplayElement<*>?,
										 imageSelection: ImageSelection, andThen: (View) -> Unit = {}) {
		val angleStart : Float
		val angleEnd : Float

		if (animate) {
			val flipView = displayComponentWithCallback as View
			val rotationY = flipView.rotationY
			if (rotationY == 0f || rotationY == 360f) {
				angleStart = 0f
				angleEnd = 180f
			} else if (rotationY == 180f) {
				angleStart = 180f
				angleEnd = 360f
			} else {
				angleStart = 0f
				angleEnd = 180f
			}
			val rotationYStartToEnd = angleStart to angleEnd

			flipAnimator = ObjectAnimator.ofFloat(flipView, "rotationY", angleStart, angleEnd)
			flipAnimator?.let {
				it.duration = 400
				val isCalledOnce = Ref.BooleanRef()
				flipAnimator!!.addUpdateListener { animation ->
					replaceImageWithCheckBoxUpdate(isCalledOnce, rotationYStartToEnd, displayComponentWithCallback, imageSelection,
						this@DisplayElementHolderItemLayout, andThen, animation)
				}

				flipAnimator!!.addListener(object : Animator.AnimatorListener {
					override fun onAnimationStart(p0: Animator) {}
					override fun onAnimationEnd(p0: Animator) {
						// Restored here because every frame of replaceImageWithCheckBoxUpdate
						// marks the selection view unclickable.
						selectionView?.isClickable = true
					}
					override fun onAnimationCancel(p0: Animator) {}
					override fun onAnimationRepeat(p0: Animator) {}
				})

				flipAnimator!!.start()
			}
		} else {
			(displayComponentWithCallback as? DisplayElementProfile)?.let {
				it.replaceImageWithSelection(imageSelection, it.rotationY) { view -> andThen(view) }
				return
			}

			(displayComponentWithCallback as? DisplayElementAction)?.let {
				it.replaceImageWithSelection(imageSelection, it.rotationY) { view -> andThen(view) }
				return
			}
		}
	}

	/**
	 * Undoes FLIP_TO_CHECK_BOX_REMOVE_END. It shows the END cell that
	 * profileToSelectionWithRemoveEnd hid, then flips the START cell back and restores its
	 * container at the midpoint. Without a START cell, only the END cell is made visible.
	 */
	private fun selectionToProfileWithRemoveEnd(animate: Boolean){
		var angleStart = 0f
		var angleEnd = 180f

		val profileLocal = getDisplayElement(CellIdHandler.profileId)?.getView() as DisplayElementProfile?
		val actionLocal = getDisplayElement(CellIdHandler.actionId)?.getView() as DisplayElementAction?

		val profileAlignment = profileLocal?.config?.alignment
		val actionAlignment = actionLocal?.getConfig()?.alignment

		val displayComponentThatHasToBePutIntoProfile: CardView? =
			if(profileLocal != null && profileAlignment == DisplayElementProfile.Companion.Alignment.START) {
			profileLocal
		} else if(actionLocal != null && actionAlignment == DisplayElementProfile.Companion.Alignment.START) {
			actionLocal
		} else { null }

		if(profileAlignment == DisplayElementProfile.Companion.Alignment.END) {
			profileLocal?.visibility = VISIBLE
		}else if(actionAlignment == DisplayElementProfile.Companion.Alignment.END) {
			actionLocal?.visibility = VISIBLE
		}

		if (displayComponentThatHasToBePutIntoProfile != null) {
			if (animate) {
				// A reverse flip, so the angle falls: 180 returns to 0, while 0 or 360 goes to
				// 180. The update listener therefore tests angle <= midpoint.
				if (displayComponentThatHasToBePutIntoProfile.rotationY == 180f) {
					angleStart = 180f
					angleEnd = 0f
				} else if (displayComponentThatHasToBePutIntoProfile.rotationY == 0f || displayComponentThatHasToBePutIntoProfile.rotationY == 360f) {
					angleStart = 360f
					angleEnd = 180f
				} else {
					angleStart = 180f
					angleEnd = 0f
				}
				val rotationYStartToEnd = angleStart to angleEnd

				val isCalledOnce = Ref.BooleanRef()

				flipAnimator = ObjectAnimator.ofFloat((displayComponentThatHasToBePutIntoProfile as View?), "rotationY", angleStart, angleEnd).apply {
					duration = 400
					addUpdateListener {
						selectionToProfileWithRemoveEndUpdate(isCalledOnce, rotationYStartToEnd, displayComponentThatHasToBePutIntoProfile, it)
					}
				}
				flipAnimator?.start()
			} else {
				(displayComponentThatHasToBePutIntoProfile as? DisplayElementProfile)?.let {
					it.replaceSelectionWithContainer(it.rotationY)
					return
				}

				(displayComponentThatHasToBePutIntoProfile as? DisplayElementAction)?.let {
					it.replaceSelectionWithContainer(it.rotationY)
					return
				}
			}
		}
	}

	/**
	 * Reverse of animateFlipProfileAndRemoveEnd. It shows the END cell again and flips the START
	 * cell back. The END cell grows from 0 to its config width, and each text cell shrinks by that
	 * width plus padding. Final widths are cached in selectionToProfileIdVsFinalWidth on first use
	 * and applied when the set ends.
	 */
	private fun selectionToProfileWithRemoveEndDemo(animate: Boolean, rawConfig: DisplayElementConstraintLayout.Config){
		var angleStart = 0f
		var angleEnd = 180f

		val profileLocal = getDisplayElement(CellIdHandler.profileId)?.getView() as DisplayElementProfile?
		val actionLocal = getDisplayElement(CellIdHandler.actionId)?.getView() as DisplayElementAction?

		val profileAlignment = profileLocal?.config?.alignment
		val actionAlignment = actionLocal?.getConfig()?.alignment

		val animatorSet = mutableListOf<Animator>()

		val displayComponentThatHasToBePutIntoProfile: CardView? =
			if(profileLocal != null && profileAlignment == DisplayElementProfile.Companion.Alignment.START) {
				profileLocal
			} else if(actionLocal != null && actionAlignment == DisplayElementProfile.Companion.Alignment.START) {
				actionLocal
			} else { null }

		var extraViewThatGotAddedLocalView : CardView? = null
		var extraViewThatGotAddedLocalDisplayElement : DisplayElement<*>? = null
		if(profileAlignment == DisplayElementProfile.Companion.Alignment.END) {
			extraViewThatGotAddedLocalView = profileLocal
			extraViewThatGotAddedLocalDisplayElement = profileLocal
		} else if(actionAlignment == DisplayElementProfile.Companion.Alignment.END) {
			extraViewThatGotAddedLocalView = actionLocal
			extraViewThatGotAddedLocalDisplayElement = actionLocal
		}
		val extraViewFinalWidth = when (extraViewThatGotAddedLocalView) {
			is DisplayElementProfile -> {
				extraViewThatGotAddedLocalView.config.width.getINT_DP()
			}
			is DisplayElementAction -> {
				extraViewThatGotAddedLocalView.getConfig().width.getINT_DP()
			}
			else -> { 0 }
		}

		if(profileAlignment == DisplayElementProfile.Companion.Alignment.END) {
			profileLocal?.visibility = VISIBLE
		}else if(actionAlignment == DisplayElementProfile.Companion.Alignment.END) {
			actionLocal?.visibility = VISIBLE
		}

		if (displayComponentThatHasToBePutIntoProfile != null) {
			if (animate) {
				if (displayComponentThatHasToBePutIntoProfile.rotationY == 180f) {
					angleStart = 180f
					angleEnd = 0f
				} else if (displayComponentThatHasToBePutIntoProfile.rotationY == 0f || displayComponentThatHasToBePutIntoProfile.rotationY == 360f) {
					angleStart = 360f
					angleEnd = 180f
				} else {
					angleStart = 180f
					angleEnd = 0f
				}
				val rotationYStartToEnd = angleStart to angleEnd

				val isCalledOnce = Ref.BooleanRef()

				flipAnimator = ObjectAnimator.ofFloat((displayComponentThatHasToBePutIntoProfile as View?), "rotationY", angleStart, angleEnd).apply {
					duration = 400
					addUpdateListener {
						selectionToProfileWithRemoveEndDemoUpdate(
							isCalledOnce, rotationYStartToEnd, displayComponentThatHasToBePutIntoProfile, it)
					}
				}
				flipAnimator?.start()

				// Filled once, like the forward map. For example, a 248 px text cell with a 40 px
				// END width and 8 px padding maps to 200, the inverse of the forward step.
				if(selectionToProfileIdVsFinalWidth == null) {
					selectionToProfileIdVsFinalWidth = LinkedHashMap()

					rawConfig.elementsConfig.forEach { config ->
						if (getDisplayElement(config.id) is DisplayElementProfile || getDisplayElement(config.id) is DisplayElementAction) {
							if (getDisplayElement(config.id) == extraViewThatGotAddedLocalDisplayElement) {
								selectionToProfileIdVsFinalWidth!![config.id] = extraViewFinalWidth
							}
						} else {
							selectionToProfileIdVsFinalWidth!![config.id] =
								(getDisplayElement(config.id)?.getView()?.width ?: 0) -
										extraViewFinalWidth -
										rawConfig.interElementsHorizontalPadding.getINT_DP()
						}
					}
				}

				for (i in 0 until rawConfig.elementsConfig.size) {
					val config = rawConfig.elementsConfig[i]
					if (config is DisplayElementProfile.Config || config is DisplayElementAction.Config) {
						if(getDisplayElement(config.id) == extraViewThatGotAddedLocalDisplayElement) {
							val displayComponentThatHasToBeHidden = extraViewFinalWidth

							// The END cell grows as a square from 0 to its config width, while
							// cardMarginUpdate raises its right margin from 0 to
							// containerRightPadding.
							ValueAnimator.ofInt(0, displayComponentThatHasToBeHidden)
								.setDuration(400)
								.apply { addUpdateListener { cardMarginUpdate(this, extraViewThatGotAddedLocalView, rawConfig, it) } }
								.apply { animatorSet.add(this) }
						}
					} else {
						val displayElement = getDisplayElement(config.id)
						val displayElementStart = (displayElement?.getView()?.width ?: 0)
						val displayComponentThatHasToBeHidden = extraViewFinalWidth

						ValueAnimator.ofInt(displayElementStart, displayElementStart - displayComponentThatHasToBeHidden - rawConfig.interElementsHorizontalPadding.getINT_DP())
							.setDuration(400)
							.apply { addUpdateListener { elementWidthUpdateDemo1(this, displayElement, it) } }
							.apply { animatorSet.add(this) }
					}

					this.animatorSet = AnimatorSet()
					this.animatorSet!!.playTogether(animatorSet)
					this.animatorSet!!.start()

					this.animatorSet!!.addListener(object : Animator.AnimatorListener {
						override fun onAnimationStart(p0: Animator) { }
						override fun onAnimationEnd(p0: Animator) {
							selectionToProfileIdVsFinalWidth?.forEach { (key, value) ->
								getDisplayElement(key)?.getView()?.let { animatableView ->
									animatableView.layoutParams?.width = value
								}
								getDisplayElement(key)?.getView()?.requestLayout()
							}
						}
						override fun onAnimationCancel(p0: Animator) { }
						override fun onAnimationRepeat(p0: Animator) { }
					})
				}
			} else {
				// Without animation, the END cell is set square at its config width at once. Each
				// text cell loses the END cell's measured width plus padding, and the START cell
				// is then restored at its current angle.
				for (i in 0 until rawConfig.elementsConfig.size) {
					val config = rawConfig.elementsConfig[i]
					if (config is DisplayElementProfile.Config || config is DisplayElementAction.Config) {
						if(getDisplayElement(config.id) == extraViewThatGotAddedLocalDisplayElement) {
							getDisplayElement(config.id)?.getView()?.layoutParams?.width = extraViewFinalWidth
							getDisplayElement(config.id)?.getView()?.layoutParams?.height = extraViewFinalWidth
							getDisplayElement(config.id)?.getView()?.requestLayout()
						}
					} else {
						getDisplayElement(config.id)?.getView()?.layoutParams?.let {
							val displayElement = (getDisplayElement(config.id)?.getView()?.width ?: 0)
							val components = if(extraViewThatGotAddedLocalView != null) { (extraViewThatGotAddedLocalDisplayElement?.getView()?.width ?: 0) } else 0
							it.width = displayElement -
									components -
									rawConfig.interElementsHorizontalPadding.getINT_DP()
						}
						getDisplayElement(config.id)?.getView()?.requestLayout()
					}
				}

				(displayComponentThatHasToBePutIntoProfile as? DisplayElementProfile)?.let {
					it.replaceSelectionWithContainer(it.rotationY)
					return
				}

				(displayComponentThatHasToBePutIntoProfile as? DisplayElementAction)?.let {
					it.replaceSelectionWithContainer(it.rotationY)
					return
				}
			}
		}
	}

	/**
	 * Frame callback of replaceImageWithCheckBox. It uses the same one-time midpoint swap as
	 * flipUpdateWithCallback and also marks the selection view unclickable on every frame. Taps
	 * during the flip are therefore ignored until the flip's end listener enables clicks again.
	 */
	private fun replaceImageWithCheckBoxUpdate(isCalledOnce: Ref.BooleanRef, angleStartToEnd: Pair<Float, Float>, displayComponentWithCallback: DisplayElement<*>?, imageSelection: ImageSelection, layout: DisplayElementHolderItemLayout, andThen: (View) -> Unit, animation : ValueAnimator){
		val angle = animation.animatedValue as Float
		// Swap the image for the selection once the flip passes its midpoint
		if (!isCalledOnce.element && angle >= (angleStartToEnd.second - angleStartToEnd.first) / 2 + angleStartToEnd.first) {
			isCalledOnce.element = true
			if (displayComponentWithCallback is DisplayElementProfile) {
				displayComponentWithCallback.replaceImageWithSelection(imageSelection, angleStartToEnd.second) { andThen(it) }
			} else if (displayComponentWithCallback is DisplayElementAction) {
				displayComponentWithCallback.replaceImageWithSelection(imageSelection, angleStartToEnd.second) { andThen(it) }
			}
		}
		layout.selectionView?.isClickable = false
	}

	/**
	 * Reverse-flip frame callback for selectionToProfileWithRemoveEndDemo. The angle falls from
	 * first to second, so the container returns once it drops to the midpoint, for example 270 for
	 * 360→180 or 90 for 180→0.
	 */
	private fun selectionToProfileWithRemoveEndDemoUpdate(isCalledOnce: Ref.BooleanRef, angleStartToEnd: Pair<Float, Float>, displayComponentWithCallback: View?, animation : ValueAnimator){
		val angle = animation.animatedValue as Float
		if (!isCalledOnce.element && angle <= angleStartToEnd.first - (angleStartToEnd.first - angleStartToEnd.second) / 2) {
			isCalledOnce.element = true
			if (displayComponentWithCallback is DisplayElementProfile) {
				displayComponentWithCallback.replaceSelectionWithContainer(angleStartToEnd.second)
			} else if (displayComponentWithCallback is DisplayElementAction) {
				displayComponentWithCallback.replaceSelectionWithContainer(angleStartToEnd.second)
			}
		}
	}

	/**
	 * Used by selectionToProfileWithRemoveEnd. isCalledOnce limits the restore to one call per
	 * flip, and the end angle is passed as the container's target rotation.
	 */
	private fun selectionToProfileWithRemoveEndUpdate(isCalledOnce: Ref.BooleanRef, angleStartToEnd: Pair<Float, Float>, displayComponentWithCallback: View?, animation : ValueAnimator){
		val angle = animation.animatedValue as Float
		if (!isCalledOnce.element && angle <= angleStartToEnd.first - (angleStartToEnd.first - angleStartToEnd.second) / 2) {
			isCalledOnce.element = true
			if (displayComponentWithCallback is DisplayElementProfile) {
				displayComponentWithCallback.replaceSelectionWithContainer(angleStartToEnd.second)
			} else if (displayComponentWithCallback is DisplayElementAction) {
				displayComponentWithCallback.replaceSelectionWithContainer(angleStartToEnd.second)
			}
		}
	}

	/**
	 * Frame callback for selectionToProfile. A new isCalledOnce is created for each flip, so the
	 * guard never carries over between flips.
	 */
	private fun selectionFlipUpdate(isCalledOnce: Ref.BooleanRef, angleStartToEnd: Pair<Float, Float>, displayComponentWithCallback: View?, animation : ValueAnimator) {
		val angle = animation.animatedValue as Float
		// Swap the selection back for the container once the flip passes its midpoint
		if (!isCalledOnce.element && angle <= angleStartToEnd.first - (angleStartToEnd.first - angleStartToEnd.second) / 2) {
			isCalledOnce.element = true
			if (displayComponentWithCallback is DisplayElementProfile) {
				displayComponentWithCallback.replaceSelectionWithContainer(angleStartToEnd.second)
			} else if (displayComponentWithCallback is DisplayElementAction) {
				displayComponentWithCallback.replaceSelectionWithContainer(angleStartToEnd.second)
			}
		}
	}

	/**
	 * Writes the animated width into the view's layout params and requests a layout on every
	 * frame, so the constraint layout reflows neighbouring cells as this one resizes. A missing
	 * element or view skips the frame.
	 */
	private fun elementWidthUpdate(resizeAnimator: ValueAnimator, displayComponentWithCallback: DisplayElement<*>?, animation : ValueAnimator){
		resizeAnimator.animatedFraction
		val width = animation.animatedValue as Int
		displayComponentWithCallback?.getView()?.layoutParams?.width = width
		displayComponentWithCallback?.getView()?.requestLayout()
	}

	/**
	 * Frame callback for the text-cell resize in animateFlipProfileAndRemoveEndDemo1. Each frame
	 * sets the width and requests a layout.
	 */
	private fun elementWidthUpdateDemo(resizeAnimator: ValueAnimator, displayComponentWithCallback: DisplayElement<*>?, animation : ValueAnimator){
		resizeAnimator.animatedFraction
		val width = animation.animatedValue as Int
		displayComponentWithCallback?.getView()?.layoutParams?.width = width
		displayComponentWithCallback?.getView()?.requestLayout()
	}

	/**
	 * Frame callback for the text-cell shrink in selectionToProfileWithRemoveEndDemo. The set's
	 * end listener writes the cached final width again afterwards.
	 */
	private fun elementWidthUpdateDemo1(resizeAnimator: ValueAnimator, displayComponentWithCallback: DisplayElement<*>?, animation : ValueAnimator){
		resizeAnimator.animatedFraction
		val width = animation.animatedValue as Int
		displayComponentWithCallback?.getView()?.layoutParams?.width = width
		displayComponentWithCallback?.getView()?.requestLayout()
	}

	/**
	 * Grows the END cell as a square while its right margin rises in step with the fraction from 0
	 * to containerRightPadding. For example, at fraction 0.5 with 16 px padding, the margin is 8
	 * px.
	 */
	private fun cardMarginUpdate(resizeAnimator: ValueAnimator, animatableView: CardView?, rawConfig: DisplayElementConstraintLayout.Config, animation : ValueAnimator){
		val fraction = resizeAnimator.animatedFraction
		val size = animation.animatedValue as Int
		animatableView?.layoutParams?.width = size
		animatableView?.layoutParams?.height = size
		val rightMargin = (fraction * rawConfig.containerRightPadding.getINT_DP()).toInt()
		((animatableView as DisplayElement<*>?)?.getView()?.layoutParams as ViewGroup.MarginLayoutParams?)?.rightMargin = rightMargin
		animatableView?.requestLayout()
	}

	/**
	 * Mirror of cardMarginUpdate: the square shrinks and the right margin falls from
	 * containerRightPadding to 0, for example 4 px at fraction 0.75 with 16 px padding. The cast
	 * to MarginLayoutParams here is not null-safe, so the view needs margin layout params.
	 */
	private fun cardResizeUpdate(resizeAnimator: ValueAnimator, animatableView: CardView?, rawConfig: DisplayElementConstraintLayout.Config, animation : ValueAnimator){
		val fraction = resizeAnimator.animatedFraction
		val size = animation.animatedValue as Int
		animatableView?.layoutParams?.width = size
		animatableView?.layoutParams?.height = size
		val rightMargin = ((1 - fraction) * rawConfig.containerRightPadding.getINT_DP()).toInt()
		((animatableView as DisplayElement<*>?)?.getView()?.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = rightMargin
		animatableView?.requestLayout()
	}
//endregion


	private fun addCheckBox(animate: Boolean, asProfile: Boolean, checkBoxView: CheckBoxView): Boolean {
		// Adds a check box in the empty profile or action slot. Returns false when a
		// START-aligned profile or action already exists, which makes the caller fall back to
		// another mode.
		val rawConfig = rawConfig

		val profile = getDisplayElement(CellIdHandler.profileId)?.getView() as DisplayElementProfile?
		val action = getDisplayElement(CellIdHandler.actionId)?.getView() as DisplayElementAction?

		val profileAlignment = profile?.config?.alignment
		val actionAlignment = action?.getConfig()?.alignment

		// A START cell already owns the leading slot, so no check box cell can be added. Clearing
		// the flag lets the caller's fallback re-enter moveToSelectionState.
		if ((profileAlignment == DisplayElementProfile.Companion.Alignment.START) || (actionAlignment == DisplayElementProfile.Companion.Alignment.START)) {
			isSelectionEnabled = false
			return false
		} else {
			// A new list, so the check box config can be inserted and then replace the config's
			// element list as a whole.
			val newElements: MutableList<DisplayElement.Config> = mutableListOf()
			rawConfig.elementsConfig.forEach { config -> newElements.add(config) }
			var newConfig: DisplayElement.Config? = null
			// With asProfile, the existing profile, or else the action, is hidden so the check box
			// alone leads the row. The remove routines show it again using checkBoxAddedAsProfile.
			if (asProfile) {
				if (profile != null) {
					profile.visibility = GONE
				} else if (action != null) {
					action.visibility = GONE
				}
			}
			// With no profile, the check box becomes a new profile cell at index 0. Otherwise,
			// with no action, it becomes a new action cell at index 1. When both cells exist,
			// nothing is inserted and only the constraints are rebuilt.
			if (profileAlignment == null) {
				checkBoxAddedAsProfile = true
				val profileConfig = DisplayElementProfile.Config()
				newConfig = profileConfig
				setUpProfileConfig(profileConfig)
				newElements.add(0, newConfig)
			} else if (actionAlignment == null) {
				checkBoxAddedAsProfile = false
				val actionConfig = DisplayElementAction.Config()
				newConfig = actionConfig
				setUpActionConfig(actionConfig)
				newElements.add(1, newConfig)
			}
			rawConfig.elementsConfig = newElements
			// Constraints are recomputed from the new list. setUpConstraints runs after
			// addCheckBoxView, so the new view is already a child when they are applied.
			rawConfig.elementIdVsConstraints = ConstraintsHandler(rawConfig.id).setConstraints(rawConfig)
			newConfig?.let {
				addCheckBoxView(it, checkBoxView)
			}
			setUpConstraints(rawConfig)
			// The slide-in waits for the next pre-draw, so the new cell has been measured first.
			if (animate) {
				animateChangedViewWithCheckBox(rawConfig, checkBoxAddedAsProfile)
			}
			return true
		}
	}

	/**
	 * Inflates the added config, adds its view, turns its image into the check box, and caches the
	 * element under the config id. That cache entry is what getDisplayElement, selectionView and
	 * removeCheckBoxView look up later. If inflation yields null, nothing is added.
	 */
	private fun addCheckBoxView(addedConfig: DisplayElement.Config, checkBoxView: CheckBoxView) {
		inflateDisplayElement(addedConfig)?.let { element ->
			val view = element.getView()
			addView(view)
			setCheckBoxResource(view as DisplayElement<*>, checkBoxView)
			itemIdVsDisplayElement[addedConfig.id] = element
		}
	}

	private fun animateChangedViewWithCheckBox(
		rawConfig: DisplayElementConstraintLayout.Config,
		checkBoxAddedAsProfile: Boolean
	) {
		// Runs once on the next pre-draw, after layout has given the new cell its width, and
		// removes itself first. Returning false skips that frame, so the first drawn frame already
		// shows the animators' start positions.
		viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
			override fun onPreDraw(): Boolean {
				viewTreeObserver.removeOnPreDrawListener(this)
				val profile =
					(getDisplayElement(CellIdHandler.profileId)?.getView() as DisplayElementProfile?)
				val action =
					(getDisplayElement(CellIdHandler.actionId)?.getView() as DisplayElementAction?)
				val displayComponentThatHasToBePutIntoProfile: CardView? =
					if (checkBoxAddedAsProfile) {
						profile
					} else {
						action
					}
				val animatorSet = mutableListOf<Animator>()
				rawConfig.elementsConfig.forEach { config ->
					val displayElement = getDisplayElement(config.id)
					// Selects the text cells plus whichever image cell holds the check box. The
					// other image cell keeps its position.
					if ((displayElement != null && config is DisplayElementProfile.Config && displayComponentThatHasToBePutIntoProfile is DisplayElementProfile) ||
						(config is DisplayElementAction.Config && displayComponentThatHasToBePutIntoProfile is DisplayElementAction) ||
						(config !is DisplayElementAction.Config && config !is DisplayElementProfile.Config)) {
						// For example, a 40 px check box with 8 px padding gives -48. Adding left,
						// which is 0 when the layout sits at its parent's edge, sets the start
						// offset, and each cell then slides to 0 over 250 ms.
						val to = -((displayComponentThatHasToBePutIntoProfile?.width ?: 0) + rawConfig.interElementsHorizontalPadding.getINT_DP())
						val start = left + to
						val animator = ObjectAnimator.ofFloat(displayElement!!.getView(), "translationX", start.toFloat(), 0f).apply { duration = 250 }
						animatorSet.add(animator)
					}
				}
				val cellAnimator = AnimatorSet()
				cellAnimator.playTogether(animatorSet)
				cellAnimator.start()
				return false
			}
		})
	}

	/**
	 * Fallback chooser for when a requested mode cannot apply. With both profile and action
	 * present, it flips and removes the END cell. With one of them START-aligned, it flips. With
	 * one present but not at START, it adds a check box that replaces it. With neither, it adds a
	 * plain check box. Each choice re-enters moveToSelectionState, so it only takes effect when
	 * isSelectionEnabled is false.
	 */
	private fun defaultMultiSelection(animate : Boolean) {
		when (getProfilePossibility(rawConfig)) {
			ProfilePossibility.PROFILE_AND_ACTION -> {
				moveToSelectionState(MultiSelectionType.FLIP_TO_CHECK_BOX_REMOVE_END, animate)
			}
			ProfilePossibility.PROFILE_OR_ACTION -> {
				val profileLocal = getDisplayElement(CellIdHandler.profileId)?.getView() as DisplayElementProfile?
				val actionLocal =
					getDisplayElement(CellIdHandler.actionId)?.getView() as DisplayElementAction?
				if (profileLocal?.config?.alignment == DisplayElementProfile.Companion.Alignment.START || actionLocal?.getConfig()?.alignment == DisplayElementProfile.Companion.Alignment.START) {
					moveToSelectionState(MultiSelectionType.FLIP_TO_CHECK_BOX, animate)
				} else {
					moveToSelectionState(MultiSelectionType.ADD_CHECK_BOX_WITH_REMOVE_END, animate)
				}
			}
			ProfilePossibility.NOTHING -> {
				Log.d("DEFAULT_CASE", "NOTHING")
				moveToSelectionState(MultiSelectionType.ADD_CHECK_BOX, animate)
			}
		}
	}

	/**
	 * Walks the config list in order and returns the element whose heading, label or split-text
	 * items include the given item id; the first match wins. Other element kinds never match, and
	 * an unknown id yields null.
	 */
	private fun getDisplayElementForItemId(it: String): DisplayElement<*>? {
		rawConfig.elementsConfig.forEach { element ->
			when (element) {
				is DisplayElementHeading.Config -> { if(element.headingItem.id == it) return getDisplayElement(element.id) }
				is DisplayElementLabel.Config -> { element.labelItemsConfig.find { label -> label.id == it }?.let { return getDisplayElement(element.id) } }
				is DisplayElementSplitText.Config -> { element.textItemsConfig.let { item -> if(item.first.id == it || item.second.id == it) return getDisplayElement(element.id)} }
			}
		}
		return null
	}

	/**
	 * Undoes FLIP_TO_CHECK_BOX. It flips the START cell back over 400 ms and restores its
	 * container at the midpoint through selectionFlipUpdate. Without a START cell, nothing
	 * happens.
	 */
	private fun selectionToProfile(animate : Boolean) {
		var angleStart : Float
		var angleEnd : Float
		val profileLocal = getDisplayElement(CellIdHandler.profileId)?.getView() as DisplayElementProfile?
		val actionLocal = getDisplayElement(CellIdHandler.actionId)?.getView() as DisplayElementAction?

		val displayComponentThatHasToBePutIntoProfile: CardView? =
			if(profileLocal?.config?.alignment == DisplayElementProfile.Companion.Alignment.START) {
				profileLocal
			} else if(actionLocal?.getConfig()?.alignment == DisplayElementProfile.Companion.Alignment.START) {
				actionLocal
			} else { null }

		if (displayComponentThatHasToBePutIntoProfile != null) {
			if(animate) {
				if (displayComponentThatHasToBePutIntoProfile.rotationY == 180f) {
					angleStart = 180f
					angleEnd = 0f
				} else if (displayComponentThatHasToBePutIntoProfile.rotationY == 0f || displayComponentThatHasToBePutIntoProfile.rotationY == 360f) {
					angleStart = 360f
					angleEnd = 180f
				} else {
					angleStart = 180f
					angleEnd = 0f
				}
				val rotationYStartToEnd = angleStart to angleEnd

				val isCalledOnce = Ref.BooleanRef()

				flipAnimator =
					ObjectAnimator.ofFloat(
						(displayComponentThatHasToBePutIntoProfile as View?),
						"rotationY",
						angleStart,
						angleEnd
					)
				flipAnimator?.let {
					it.duration = 400
					flipAnimator?.addUpdateListener { animation ->
						selectionFlipUpdate(
							isCalledOnce,
							rotationYStartToEnd,
							(displayComponentThatHasToBePutIntoProfile as View?),
							animation
						)
					}

					// The start and end work sit in two listeners on the same animator. Because
					// clearAllAnimations ends rather than cancels, clicks are re-enabled even when
					// the flip is cut short.
					flipAnimator?.addListener(object : Animator.AnimatorListener {
						override fun onAnimationStart(p0: Animator) {
							selectionView?.isClickable = false
						}

						override fun onAnimationEnd(p0: Animator) {
						}

						override fun onAnimationCancel(p0: Animator) {
						}

						override fun onAnimationRepeat(p0: Animator) {
						}
					})

					flipAnimator?.addListener(object : Animator.AnimatorListener {
						override fun onAnimationStart(p0: Animator) {
						}

						override fun onAnimationEnd(p0: Animator) {
							selectionView?.isClickable = true
						}

						override fun onAnimationCancel(p0: Animator) {
						}

						override fun onAnimationRepeat(p0: Animator) {
						}
					})

					flipAnimator?.start()
				}
			}
			else {
				(displayComponentThatHasToBePutIntoProfile as? DisplayElementProfile)?.let {
					it.replaceSelectionWithContainer(it.rotationY)
					return
				}
				(displayComponentThatHasToBePutIntoProfile as? DisplayElementAction)?.let {
					it.replaceSelectionWithContainer(it.rotationY)
					return
				}
			}
		}
	}

	/**
	 * Prepares a fresh profile config as the check box cell. It gets the profile cell id that
	 * getDisplayElement looks up, a fixed item id, a circular corner of half the width (a width of
	 * 40 gives 20), and START alignment. That alignment is what removeCheckBoxView and the flip
	 * routines later use to find it.
	 */
	private fun setUpProfileConfig(config: DisplayElementProfile.Config) {
		config.id = CellIdHandler.profileId
		config.profileItem.id = "SELECTION_PROFILE"
		config.cornerRadius = config.width / 2
		config.alignment = DisplayElementProfile.Companion.Alignment.START
	}

	/**
	 * Action counterpart of setUpProfileConfig, with the same circular corner and START alignment,
	 * under the action cell id.
	 */
	private fun setUpActionConfig(config: DisplayElementAction.Config) {
		config.id = CellIdHandler.actionId
		config.actionItem.id = "SELECTION_ACTION"
		config.cornerRadius = config.width / 2
		config.alignment = DisplayElementProfile.Companion.Alignment.START
	}

	/**
	 * Picks the START profile, or else the START action, as the cell to flip, and returns false
	 * without changes when neither exists. Otherwise it hides the END-aligned cell at once,
	 * without animation, and flips the START one.
	 */
	private fun profileToSelectionWithRemoveEnd(animate: Boolean = true, selectionType: ImageSelection, andThen: (View) -> Unit = {}): Boolean{
		val profile = getDisplayElement(CellIdHandler.profileId)?.getView() as DisplayElementProfile?
		val action = getDisplayElement(CellIdHandler.actionId)?.getView() as DisplayElementAction?
		val profileAlignment = profile?.config?.alignment
		val actionAlignment = action?.getConfig()?.alignment
		val displayComponentThatHasToBeReplaced: DisplayElement<*>? =
			if(profile != null && profileAlignment == DisplayElementProfile.Companion.Alignment.START) {
				profile
			} else if(action != null && actionAlignment == DisplayElementProfile.Companion.Alignment.START) {
				action
			} else {
				null
			}
		return if(displayComponentThatHasToBeReplaced != null) {
			if(profileAlignment == DisplayElementProfile.Companion.Alignment.END) {
				profile?.visibility = GONE
			} else if(actionAlignment == DisplayElementProfile.Companion.Alignment.END) {
				action?.visibility = GONE
			}
			replaceImageWithCheckBox(animate, displayComponentThatHasToBeReplaced, selectionType, andThen)
			true
		} else {
			false
		}
	}

	/**
	 * Chooses the START cell the same way as profileToSelectionWithRemoveEnd, but hands the work
	 * to animateFlipProfileAndRemoveEnd, which also resizes the text cells. With animation, that
	 * routine's end listener hides the END cell; without it, the cell is hidden here first.
	 * andThen is not forwarded.
	 */
	private fun profileToSelectionWithRemoveEndDemo(animate: Boolean = true, selectionType: ImageSelection, andThen: (View) -> Unit = {}): Boolean{
		val profile = getDisplayElement(CellIdHandler.profileId)?.getView() as DisplayElementProfile?
		val action = getDisplayElement(CellIdHandler.actionId)?.getView() as DisplayElementAction?
		val profileAlignment = profile?.config?.alignment
		val actionAlignment = action?.getConfig()?.alignment
		val displayComponentThatHasToBeReplaced: DisplayElement<*>? =
			if(profile != null && profileAlignment == DisplayElementProfile.Companion.Alignment.START) {
				profile
			} else if(action != null && actionAlignment == DisplayElementProfile.Companion.Alignment.START) {
				action
			} else {
				null
			}
		if(displayComponentThatHasToBeReplaced != null) {
			if(animate){
				animateFlipProfileAndRemoveEnd(animate, rawConfig, displayComponentThatHasToBeReplaced, selectionType)
			}else{
				if(profileAlignment == DisplayElementProfile.Companion.Alignment.END) {
					profile?.visibility = GONE
				} else if(actionAlignment == DisplayElementProfile.Companion.Alignment.END) {
					action?.visibility = GONE
				}
				animateFlipProfileAndRemoveEnd(animate, rawConfig, displayComponentThatHasToBeReplaced, selectionType)
			}
			return true
		}
		return false
	}

	/**
	 * Tries a START profile first, then a START action, and flips the first one found. The END
	 * cell is left untouched. Returns false when neither is START-aligned, so the caller can fall
	 * back.
	 */
	private fun profileToSelection(animate : Boolean = true, selectionType: ImageSelection, andThen: (View) -> Unit = {}): Boolean{
		val profile = getDisplayElement(CellIdHandler.profileId)?.getView() as DisplayElementProfile?
		profile?.let {
			if(it.config.alignment == DisplayElementProfile.Companion.Alignment.START) {
				replaceImageWithCheckBox(animate, profile, selectionType, andThen)
				return true
			}
		}
		val action = getDisplayElement(CellIdHandler.actionId)?.getView() as DisplayElementAction?
		action?.let {
			if(it.getConfig().alignment == DisplayElementProfile.Companion.Alignment.START) {
				replaceImageWithCheckBox(animate, action, selectionType, andThen)
				return true
			}
		}
		return false
	}

	/**
	 * Shows the image cell hidden by addCheckBox, then removes the check box cell. Without
	 * animation this happens at once. With animation it happens after animateProfileRemove slides
	 * the cells, and every translationX is then reset to 0 so the rebuilt row sits at rest.
	 */
	private fun removeViewFromSelection(animate: Boolean) {
		val rawConfig = rawConfig
		val profile = getDisplayElement(CellIdHandler.profileId)?.getView() as DisplayElementProfile?
		val action = getDisplayElement(CellIdHandler.actionId)?.getView() as DisplayElementAction?
		val profileAlignment = profile?.config?.alignment
		val actionAlignment = action?.getConfig()?.alignment
		if(checkBoxAddedAsProfile) {
			action?.let { it.visibility = VISIBLE }
		} else {
			profile?.let { it.visibility = VISIBLE }
		}
		if (!animate) { removeCheckBoxView(rawConfig, profile, action) }
		if (animate) {
			val displayComponentThatHasToBeReduced: CardView? = if(checkBoxAddedAsProfile) {
				profile
			} else {
				action
			}
			displayComponentThatHasToBeReduced?.let {
				animateProfileRemove(rawConfig, displayComponentThatHasToBeReduced, fun() {
					removeCheckBoxView(rawConfig, profile, action)
					rawConfig.elementsConfig.forEach { config ->
						getDisplayElement(config.id)?.let { displayElement ->
							(displayElement as View).translationX = 0f
						}
					}
				})
			}
		}
	}

	/**
	 * Used by moveToNormalState for the ADD modes. It shows the hidden image cell and removes the
	 * check box cell at once. When animating, it then slides the remaining cells in from the
	 * right.
	 */
	private fun removeViewFromSelectionSample1(animate : Boolean) {
		val rawConfig = rawConfig

		val profile = getDisplayElement(CellIdHandler.profileId)?.getView() as DisplayElementProfile?
		val action = getDisplayElement(CellIdHandler.actionId)?.getView() as DisplayElementAction?

		val profileAlignment = profile?.config?.alignment
		val actionAlignment = action?.getConfig()?.alignment

		if(checkBoxAddedAsProfile) {
			action?.let { it.visibility = VISIBLE }
		} else {
			profile?.let { it.visibility = VISIBLE }
		}

		removeCheckBoxView(rawConfig, profile, action)

		if(animate) {
			(if(checkBoxAddedAsProfile) {
				profile
			} else {
				action
			}as? View)?.let { animateProfileRemoveSample1(rawConfig, it) }
		}

	}

	/**
	 * Keeps the check box on screen during the slide. With animation, showing the hidden cell and
	 * removing the check box both wait until animateProfileRemove finishes, and every translationX
	 * is then cleared.
	 */
	private fun removeViewFromSelectionSample2(animate : Boolean) {
		val rawConfig = rawConfig

		val profile = getDisplayElement(CellIdHandler.profileId)?.getView() as DisplayElementProfile?
		val action = getDisplayElement(CellIdHandler.actionId)?.getView() as DisplayElementAction?


		val profileAlignment = profile?.config?.alignment
		val actionAlignment = action?.getConfig()?.alignment


		if(!animate){
			if(checkBoxAddedAsProfile) {
				action?.visibility = VISIBLE
			} else {
				profile?.visibility = VISIBLE
			}

			removeCheckBoxView(rawConfig, profile, action)
		}

		if(animate) {
			(if(checkBoxAddedAsProfile) {
				profile
			} else {
				action
			}as? View)?.let { animateProfileRemove(rawConfig, it, fun() {
				if(checkBoxAddedAsProfile) {
					action?.visibility = VISIBLE
				} else {
					profile?.visibility = VISIBLE
				}
				removeCheckBoxView(rawConfig, profile, action)
				rawConfig.elementsConfig.forEach { config ->
					getDisplayElement(config.id)?.let { displayElement ->
						(displayElement as View).translationX = 0f
					}
				}
			}) }
		}

	}

	/**
	 * Removes the first START-aligned profile or action from the config list, the element cache
	 * and the view tree, then rebuilds and reapplies constraints from what remains.
	 * setUpProfileConfig and setUpActionConfig give the added check box cell START alignment,
	 * which is how it is found here.
	 */
	private fun removeCheckBoxView(
		rawConfig: DisplayElementConstraintLayout.Config,
		profile: DisplayElementProfile?,
		action: DisplayElementAction?
	) {
		val rawElements = rawConfig.elementsConfig.toMutableList()
		val profileAlignment = profile?.config?.alignment
		val actionAlignment = action?.getConfig()?.alignment
		for (i in 0 until rawElements.size) {
			val rawEachElement = rawElements[i]
			if (rawEachElement is DisplayElementProfile.Config && profileAlignment == DisplayElementProfile.Companion.Alignment.START) {
				rawElements.removeAt(i)
				itemIdVsDisplayElement.remove(rawEachElement.id)
				removeView(profile)
				break
			} else if (rawEachElement is DisplayElementAction.Config && action != null && actionAlignment == DisplayElementProfile.Companion.Alignment.START) {
				rawElements.removeAt(i)
				itemIdVsDisplayElement.remove(rawEachElement.id)
				removeView(action)
				break
			}
		}
		rawConfig.elementsConfig = rawElements

		// Recomputed even when nothing was removed, so the constraints always match the current
		// element list.
		rawConfig.elementIdVsConstraints = ConstraintsHandler(rawConfig.id).setConstraints(rawConfig)
		setUpConstraints(rawConfig)
	}

	/**
	 * Returns the END-aligned profile, or else the END-aligned action, or null when neither is
	 * END-aligned.
	 */
	private fun getEndImage(): View? {
		val profile = getDisplayElement(CellIdHandler.profileId)?.getView() as DisplayElementProfile?
		val action = getDisplayElement(CellIdHandler.actionId)?.getView() as DisplayElementAction?

		val profileAlignment = profile?.config?.alignment
		val actionAlignment = action?.getConfig()?.alignment

		if ((profileAlignment != DisplayElementProfile.Companion.Alignment.END) && (actionAlignment != DisplayElementProfile.Companion.Alignment.END)) { return null }

		return if(profileAlignment == DisplayElementProfile.Companion.Alignment.END) { profile } else { action }
	}

	/**
	 * Hides the END cell at once. The animate flag does not change the behaviour.
	 */
	private fun hideEndImage(animate: Boolean) {
		val endImage = getEndImage()
		endImage?.visibility = GONE
	}

	/**
	 * Counterpart of hideEndImage; it makes the END cell visible again when one exists.
	 */
	private fun showEndImage() {
		val endImage = getEndImage()
		endImage?.visibility = VISIBLE
	}

	/**
	 * Both do nothing before the first setData, because statusCellHandler is null until then.
	 */
	private fun showStatusCells() {
		statusCellHandler?.showStatus()
	}
	private fun hideStatusCells() {
		statusCellHandler?.hideStatus()
	}

	/**
	 * Unchecks the selection view, and when animate is false jumps its drawables straight to the
	 * final state. It then resets the strip and background to the default layout colour. It also
	 * serves the FLIP modes, because selectionView finds a MaterialCheckBox in either image cell.
	 */
	private fun setDeSelectedStateForAddCheckBox(animate: Boolean) {
		selectionView?.isChecked = false
		if(!animate) {
			selectionView?.jumpDrawablesToCurrentState()
		}
		updateVerticalStripColor(DFColorRes(
			R.color.display_fields_constraint_layout_background_color),
			DFColorRes(R.color.display_fields_constraint_layout_background_color)
		)
		changeBackGroundColor(DFColorRes(R.color.display_fields_constraint_layout_background_color))
	}

	/**
	 * Selected counterpart of the method above. It checks the box and paints the strip and
	 * background in the primary selected colour. selectionColorInt is not consulted here.
	 */
	private fun setSelectedStateForAddCheckBox(animate: Boolean) {
		selectionView?.isChecked = true
		if(!animate) {
			selectionView?.jumpDrawablesToCurrentState()
		}
		updateVerticalStripColor(DFColorRes(
			R.color.ak_df_color_primary_selected),
			DFColorRes(R.color.ak_df_color_primary_selected)
		)
		changeBackGroundColor(DFColorRes(R.color.ak_df_color_primary_selected))
	}

	/**
	 * Colours only; the check box state is left as it is.
	 */
	private fun setNormalBackground() {
		updateVerticalStripColor(DFColorRes(R.color.display_fields_constraint_layout_background_color),
			DFColorRes(R.color.display_fields_constraint_layout_background_color))
		changeBackGroundColor(DFColorRes(R.color.display_fields_constraint_layout_background_color))
	}

	/**
	 * A no-op until a custom colour has been set through setCustomSelectionSetup.
	 */
	private fun setSelectedBackground() {
		selectionColorInt?.let { changeBackGroundColor(it) }
	}

	/**
	 * Turns the new cell's image into the check box with the given look at its current angle. Its
	 * callback reports the checked state to checkBoxClickListener, and views other than
	 * MaterialCheckBox are ignored by that callback.
	 */
	private fun setCheckBoxResource(checkBoxWithListener: DisplayElement<*>, checkBoxView: CheckBoxView) {
		(checkBoxWithListener as? DisplayElementProfile)?.let {
			it.replaceImageWithSelection(checkBoxView, it.rotationY) { view ->
				if (view is MaterialCheckBox) {
					checkBoxClickListener?.onCheckBoxClicked(this@DisplayElementHolderItemLayout, view.isChecked)
				}
			}
			return
		}
		(checkBoxWithListener as? DisplayElementAction)?.let {
			it.replaceImageWithSelection(checkBoxView, it.rotationY) { view ->
				if (view is MaterialCheckBox) {
					checkBoxClickListener?.onCheckBoxClicked(this@DisplayElementHolderItemLayout, view.isChecked)
				}
			}
		}
	}

	/**
	 * Computed on each read. It returns the profile cell's selection container when that is a
	 * MaterialCheckBox, else the action cell's, else null, so the profile wins when both hold one.
	 */
	val selectionView: MaterialCheckBox?
		get() {
			val profile = getDisplayElement(CellIdHandler.profileId)
			profile?.let {
				if(it is DisplayElementProfile) {
					if((it.selectionContainer is MaterialCheckBox)) {
						return it.selectionContainer as MaterialCheckBox
					}
				}
			}
			val action = getDisplayElement(CellIdHandler.actionId)
			action?.let {
				if(it is DisplayElementAction) {
					if((it.selectionContainer is MaterialCheckBox)) {
						return it.selectionContainer as MaterialCheckBox
					}
				}
			}
			return null
		}

	/**
	 * Receives this layout and the check box's checked state from every check box callback wired
	 * up in this class.
	 */
	interface CheckBoxClickListener { fun onCheckBoxClicked(holder: DisplayElementHolderItemLayout, isChecked: Boolean) }

	/**
	 * ADD types insert a new leading check box cell, and FLIP types rotate an existing
	 * START-aligned image into the selection. The REMOVE_END variants also hide the existing
	 * profile or action (ADD) or the END-aligned cell (FLIP).
	 */
	enum class MultiSelectionType {
		ADD_CHECK_BOX,
		ADD_CHECK_BOX_WITH_REMOVE_END,
		FLIP_TO_CHECK_BOX,
		FLIP_TO_CHECK_BOX_REMOVE_END
	}

	/**
	 * ImageSelection is the value handed to replaceImageWithSelection. CheckBoxView carries an
	 * optional button drawable and state list animator. CheckBoxImage carries an image resource
	 * and background colour, defaulting to R.drawable.ic_sharp_check_24 and the primary default
	 * colour.
	 */
	companion object {
		sealed class ImageSelection
		data class CheckBoxView(val buttonRes: Int? = null, val stateListAnimator: StateListAnimator? = null) : ImageSelection()
		data class CheckBoxImage(val imageRes: Int = R.drawable.ic_sharp_check_24, val imageBackGroundColor: DFColor = DFColorRes(R.color.ak_df_color_primary_default)) : ImageSelection()
	}

	/**
	 * The single flip in flight. Each new flip overwrites it, and clearAllAnimations ends it.
	 */
	private var flipAnimator: ObjectAnimator? = null

	/**
	 * Ended and emptied by clearAllAnimations and deSelectViewDontUse.
	 */
	private val animators : ArrayList<Animator> = ArrayList()
	/**
	 * Resize set of the latest width transition. clearAllAnimations ends it, so its end listener
	 * writes the final widths, and then nulls it.
	 */
	private var animatorSet : AnimatorSet? = null

	/**
	 * Final widths per element id for the forward flip with END removal. They are filled on first
	 * use and then reused.
	 */
	private var profileToSelectionIdVsFinalWidth : MutableMap<String, Int>? = null
	/**
	 * Final widths per element id for the reverse transition, filled once by
	 * selectionToProfileWithRemoveEndDemo.
	 */
	private var selectionToProfileIdVsFinalWidth : MutableMap<String, Int>? = null
}
