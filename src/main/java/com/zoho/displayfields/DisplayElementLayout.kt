package com.zoho.displayfields

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP

import com.zoho.displayfields.preview.data.DisplayElementDataProvider
import com.zoho.displayfields.util.dp

/**
 * A layout container that can hold multiple [DisplayElement] instances, such as headings, texts,
 * labels, profiles, or statuses. The layout automatically applies constraints between elements
 * for proper stacking and alignment of an optional profile view.
 */
internal class DisplayElementLayout(
    context: Context,
    defStyleAttr: Int,
    config: Config?
) : ConstraintLayout(context, null, defStyleAttr),
    DisplayElement<DisplayElementLayout> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, config: Config?) : this(context, 0, config)

    private val config = Config()

    private var previousViewId = -1
    private var profileFieldViewId = -1

    /**
     * Mapping between element IDs and their [DisplayElement] instances.
     */
    val itemIdVsDisplayElement = mutableMapOf<String, DisplayElement<*>>()

    /**
     * This block runs after the property initializers above it, so config, the id markers and the
     * map already exist when setView uses them. Declaring them below this block would leave them
     * uninitialized here.
     */
    init {
        // This must come before setView because every constraint refers to this layout's id.
        setId()
        // Inside init, config is the constructor parameter, which shadows the property. Null keeps
        // the defaults from Config().
        initConfig(config)
        setStyleAttrs()
        setView()
    }

    /**
     * Converts [Config.marginToProfileView] from dp to pixels.
     */
    private fun getDeMarginToProfileView() = config.marginToProfileView.dp(context)

    /**
     * Converts [Config.paddingHorizontal] from dp to pixels.
     */
    private fun getDePaddingHorizontal() = config.paddingHorizontal.dp(context)

    /**
     * Converts [Config.paddingVertical] from dp to pixels.
     */
    private fun getDePaddingVertical() = config.paddingVertical.dp(context)

    /**
     * Copies the given configuration, if any, into this layout's configuration.
     */
    private fun initConfig(config: Config?) {
        if (config == null) {
            return
        }
        this.config.copyFrom(config)
    }

    /**
     * Inflates a display element from its config definition.
     *
     * @param elementConfig The config describing the element to create.
     */
    fun inflateDisplayElement(elementConfig: DisplayElement.Config): DisplayElement<*>? {
        return when (elementConfig) {
            is DisplayElementText.Config -> DisplayElementText(context, elementConfig)
            is DisplayElementHeading.Config -> DisplayElementHeading(context, elementConfig)
            is DisplayElementSplitText.Config -> DisplayElementSplitText(context, elementConfig)
            is DisplayElementLabel.Config -> DisplayElementLabel(context, elementConfig)
            is DisplayElementStatus.Config -> DisplayElementStatus(context, elementConfig)
            else -> null
        }
    }

    /**
     * Inflates a profile element using a [DisplayElementProfile.Config].
     *
     * @param config The profile configuration.
     */
    private fun inflateDisplayElementProfile(config: DisplayElementProfile.Config): DisplayElement<DisplayElementProfile> {
        return DisplayElementProfile(context, config)
    }

    /**
     * Sets a constraint so that the given view anchors to the bottom of the layout.
     */
    private fun setChildViewBottomConstraint(viewId: Int) {
        val constraintSet = ConstraintSet()
        // Starts from the current constraints of every child, so only the connection below
        // changes.
        constraintSet.clone(this)

        constraintSet.connect(
            viewId,
            BOTTOM,
            id,
            BOTTOM
        )

        constraintSet.applyTo(this)
    }

    /**
     * Applies constraint relationships for an individual child element.
     *
     * @param viewId The view ID of the child element.
     * @param profileAlignment Alignment of the profile element to adjust spacing.
     */
    private fun setChildViewConstraints(
        viewId: Int,
        profileAlignment: DisplayElementProfile.Companion.Alignment
    ) {
        val parentId = this.id
        var leftId = parentId
        var leftSide = START
        var rightId = parentId
        var rightSide = END
        var leftMargin = 0
        var rightMargin = 0

        val topId: Int
        val topSide: Int

        // Determine what to attach this view's top to
        if (previousViewId == -1) {
            topId = id
            topSide = TOP
        } else {
            topId = previousViewId
            topSide = BOTTOM
        }

        // Adjust horizontal constraints when profile exists
        if (profileFieldViewId != -1) {
            // The gap goes on the side facing the profile. For CENTER, the element keeps spanning
            // the whole parent.
            when (profileAlignment) {
                DisplayElementProfile.Companion.Alignment.START -> {
                    leftMargin = getDeMarginToProfileView()
                    leftId = profileFieldViewId
                    leftSide = END
                }
                DisplayElementProfile.Companion.Alignment.END -> {
                    rightMargin = getDeMarginToProfileView()
                    rightId = profileFieldViewId
                    rightSide = START
                }
                else -> {}
            }
        }

        val constraintSet = ConstraintSet()
        // Cloned again for each child because earlier applyTo calls changed the children's
        // constraints.
        constraintSet.clone(this)

        constraintSet.connect(viewId, TOP, topId, topSide)
        constraintSet.connect(viewId, START, leftId, leftSide, leftMargin)
        constraintSet.connect(viewId, END, rightId, rightSide, rightMargin)

        // Chain the previous child's bottom to the top of this view
        if (previousViewId != -1) {
            // Linking both ways makes the children a vertical chain. The first child's top goes to
            // the parent's top, and setChildViewBottomConstraint closes the chain at the parent's
            // bottom.
            constraintSet.connect(previousViewId, BOTTOM, viewId, TOP)
            constraintSet.getConstraint(previousViewId).layout.verticalChainStyle = 2
        }

        constraintSet.applyTo(this)
    }

    /**
     * Assigns a unique ID to this ConstraintLayout.
     */
    private fun setId() {
        id = View.generateViewId()
    }

    /**
     * Applies constraints for the profile view based on its alignment.
     *
     * @param profileViewId The view ID of the profile view.
     * @param profileAlignment The configured alignment [DisplayElementProfile.Companion.Alignment].
     */
    private fun setProfileFieldViewConstraints(
        profileViewId: Int,
        profileAlignment: DisplayElementProfile.Companion.Alignment
    ) {
        // A centered profile is stacked like any other child. Making it previousViewId puts the
        // first element below it.
        if (profileAlignment == DisplayElementProfile.Companion.Alignment.CENTER) {
            setChildViewConstraints(profileViewId, profileAlignment)
            previousViewId = profileViewId
            return
        }

        val parentId = id

        val constraintSet = ConstraintSet()
        constraintSet.clone(this)

        // A START or END profile spans the full height beside the stack and never becomes
        // previousViewId, so the chain does not include it.
        constraintSet.connect(
            profileViewId,
            TOP,
            parentId,
            TOP
        )

        constraintSet.connect(
            profileViewId,
            BOTTOM,
            parentId,
            BOTTOM
        )

        if (profileAlignment == DisplayElementProfile.Companion.Alignment.END) {
            constraintSet.connect(
                profileViewId,
                END,
                parentId,
                END
            )
        } else {
            constraintSet.connect(
                profileViewId,
                START,
                parentId,
                START
            )
        }

        constraintSet.applyTo(this)
    }

    /**
     * Applies background and padding styling to this layout.
     */
    private fun setStyleAttrs() {
        background = context.getDrawable(R.drawable.background_display_field_layout)
        setPadding(
            getDePaddingHorizontal(),
            getDePaddingVertical(),
            getDePaddingHorizontal(),
            getDePaddingVertical()
        )
    }

    /**
     * Builds and adds all child element views to the layout based on current [config].
     *
     * If the first element config is a [DisplayElementProfile.Config], it is placed as the
     * profile view. All other elements follow in declared order.
     */
    private fun setView() {
        resetView()

        // An empty list gives null. Nothing is added and no bottom constraint is set.
        val profileConfig = config.elementsConfig.firstOrNull()

        // Default alignment if no profile exists
        var profileAlignment = DisplayElementProfile.Companion.Alignment.START

        // Profile element setup
        if (profileConfig is DisplayElementProfile.Config) {
            val profileItem = inflateDisplayElementProfile(profileConfig)
            val profileView = profileItem.getView()

            addView(profileView)

            itemIdVsDisplayElement[profileConfig.id] = profileItem
            profileFieldViewId = profileView.id

            profileAlignment = profileConfig.alignment
            setProfileFieldViewConstraints(
                profileViewId = profileFieldViewId,
                profileAlignment = profileAlignment
            )
        }

        // Remaining elements (profile configs are not inflated here)
        config.elementsConfig.forEach { elementConfig ->
            val element = inflateDisplayElement(elementConfig) ?: return@forEach
            val elementView = element.getView()

            // addView converts these into ConstraintLayout params. Width 0 there stretches the
            // view between its start and end anchors.
            elementView.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(elementView)

            // With a duplicate id, the later element replaces the earlier one in the map, though
            // both views stay in the layout.
            itemIdVsDisplayElement[elementConfig.id] = element

            // Apply constraints
            setChildViewConstraints(
                viewId = elementView.id,
                profileAlignment = profileAlignment
            )

            previousViewId = elementView.id
        }

        // The last stacked child. It is -1 when nothing was stacked, for example when the list
        // holds only a START or END profile.
        val bottomElement = previousViewId

        if (bottomElement != -1) {
            setChildViewBottomConstraint(bottomElement)
        }
    }

    /**
     * Clears the current UI state before re-rendering child views.
     */
    private fun resetView() {
        // -1 means no child has been stacked yet and no profile is present.
        previousViewId = -1
        profileFieldViewId = -1
        itemIdVsDisplayElement.clear()
        this.removeAllViews()
    }

    /**
     * Other config types are ignored. Otherwise the whole layout is rebuilt from scratch.
     */
    override fun setConfig(config: DisplayElement.Config) {
        if (config !is Config) {
            return
        }
        this.config.copyFrom(config)
        setStyleAttrs()
        setView()
    }

    /**
     * An unknown id does nothing. The stored list is replaced rather than mutated, and the element
     * is updated in place without rebuilding the layout.
     */
    fun setElementConfig(id: String, elementConfig: DisplayElement.Config) {
        getDisplayElement(id)?.also { displayElement ->
            this.config.elementsConfig = this.config.elementsConfig.map {
                if (it.id == id) {
                    elementConfig
                } else {
                    it
                }
            }
            displayElement.setConfig(elementConfig)
        }
    }

    /**
     * Retrieves a display element by its [Config.id].
     */
    fun getDisplayElement(id: String): DisplayElement<*>? {
        return itemIdVsDisplayElement[id]
    }

    override fun getView(): DisplayElementLayout = this

    fun<T> setData(displayElementsDataProvider: DisplayElementDataProvider<T>, stopOnError: Boolean) {
        itemIdVsDisplayElement.forEach { (_, _) ->
        }
    }

    /**
     * Constructs and returns a copy of the current in-memory configuration.
     */
    override fun getConfig(): DisplayElement.Config = Config().copyFrom(config)


    /**
     * Configuration for [DisplayElementLayout].
     *
     * Controls padding, spacing around profile, and sub-elements included.
     */
    class Config : DisplayElement.Config {
        override var id: String = "!_EMPTY_FIELD"

        /** List of child element configs. */
        var elementsConfig: List<DisplayElement.Config> = emptyList()

        /** Horizontal padding around the layout (dp). */
        var paddingHorizontal: Int = 20

        /** Vertical padding around the layout (dp). */
        var paddingVertical: Int = 12

        /** Gap between elements and the profile view (dp). */
        var marginToProfileView: Int = 20
    }

    companion object {
        /**
         * Copies all properties from another [Config] instance.
         */
        private fun Config.copyFrom(config: Config): Config {
            id = config.id
            // The list is shared by reference, so the copy from getConfig holds the same element
            // configs.
            elementsConfig = config.elementsConfig
            paddingHorizontal = config.paddingHorizontal
            paddingVertical = config.paddingVertical
            marginToProfileView = config.marginToProfileView
            return this
        }
    }
}
