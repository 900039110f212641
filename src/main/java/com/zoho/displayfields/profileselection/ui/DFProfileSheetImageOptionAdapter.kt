/*
 * Shows a list of profile options as cards, each with a caption and a preview built at bind time,
 * and marks one of them as selected. The representation type decides both which layout
 * onCreateViewHolder inflates and which view ids ProfileViewHolder looks up, so the two checks
 * must agree. onBindViewHolder sets the caption, rebuilds the card's inner view from the option's
 * field type, and wires a click handler. A click reports the option to the listener, stores its
 * position as the selection, and redraws every row. The selected row is shown only through
 * itemView.isSelected.
 */
package com.zoho.displayfields.profileselection.ui

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.displayfields.R
import com.zoho.displayfields.profileselection.initializer.DFProfileRepresentationType
import com.zoho.displayfields.profileselection.initializer.helper.DFProfileData
import com.zoho.displayfields.profileselection.initializer.helper.DFProfileTypeInfo
import com.zoho.displayfields.setDFSafeClickListener
import com.zoho.displayfields.util.DFColorUtil
import com.zoho.displayfields.util.INT_SP
import com.zoho.displayfields.util.pxToSp
import com.zoho.displayfields.util.customimage.setDFIcon

/**
 * selectedIndex is the only mutable state; it starts from the constructor value and changes only
 * through clicks or setSelectedIndex, and a value matching no position leaves every row
 * unselected.
 */
internal class DFProfileSheetImageOptionAdapter(
    private val profileRepresentationType: DFProfileRepresentationType,
    private val profileOptions: List<DFProfileData>,
    private val profileOptionClickListener: ProfileOptionClickListener,
    private var selectedIndex: Int,
) :
    RecyclerView.Adapter<DFProfileSheetImageOptionAdapter.ProfileViewHolder>() {

    /**
     * Looks up ids from the same OVAL test that onCreateViewHolder uses, so each holder finds
     * views in the layout that was actually inflated; any type other than OVAL uses the "_round"
     * ids.
     */
    inner class ProfileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageHolder: CardView = if (profileRepresentationType == DFProfileRepresentationType.OVAL) {
            view.findViewById(R.id.ak_profile_settings_profile_image_holder)
        } else {
            view.findViewById(R.id.ak_profile_settings_profile_image_holder_round)
        }
        val imageName: TextView = if (profileRepresentationType == DFProfileRepresentationType.OVAL) {
            view.findViewById(R.id.ak_profile_settings_profile_text)
        } else {
            view.findViewById(R.id.ak_profile_settings_profile_text_round)
        }
    }

    /**
     * Clears the card first so a recycled card never keeps an earlier preview next to the new one.
     * The image fills the card and uses CENTER, which draws the drawable unscaled, unless the
     * caller sets another scale type afterwards.
     */
    private fun CardView.addImageContainer(): ImageView {
        this.removeAllViews()
        val imageView = ImageView(context)
        imageView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.CENTER,
        )
        imageView.scaleType = ImageView.ScaleType.CENTER
        this.addView(imageView)
        return imageView
    }

    /**
     * Also clears the card before adding a single-line, centred TextView that wraps its content
     * inside the card.
     */
    private fun CardView.addTextContainer(): TextView {
        this.removeAllViews()
        val textView = TextView(context)
        textView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER,
        )
        textView.maxLines = 1
        textView.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
        this.addView(textView)
        return textView
    }

    /**
     * Fills the caption and the card for one option. Each field-type branch sets the card
     * background from the type's theme colour and then builds either a text preview
     * (ProbabilityPercent, PlainText) or an image preview (all other branches). When the type
     * gives no text or icon, the branch falls back to fixed placeholder text or a built-in
     * drawable.
     */
    private fun CardView.setProfileImageSelectionIcon(
        profileData: DFProfileData,
        textView: TextView,
    ) {
        textView.text = profileData.displayName
        this.removeAllViews()
        when (val profileFieldType = profileData.dfProfileFieldType) {
            is DFProfileTypeInfo.ProbabilityPercent -> {
                this.setCardBackgroundColor(
                    DFColorUtil.getColorForTheme(
                        this.context,
                        profileFieldType.backgroundColor,
                    ),
                )
                addTextContainer().apply {
                    setTextColor(
                        DFColorUtil.getColorForTheme(
                            this.context,
                            profileFieldType.textColor,
                        ),
                    )
                    // The one-argument setTextSize reads its value as sp, so the configured size
                    // goes through INT_SP and pxToSp before it is applied.
                    setTextSize(
                        profileFieldType.textSizeInSp.INT_SP.toFloat().pxToSp(this.context),
                    )
                    // When no representation text is given, a fixed sample value fills the
                    // preview, so the card is never blank.
                    if (profileFieldType.representationText != null) {
                        this.text = profileFieldType.representationText
                    } else {
                        this.text = "45%"
                    }
                }
            }

            is DFProfileTypeInfo.StageCompletion -> {
                this.setCardBackgroundColor(
                    DFColorUtil.getColorForTheme(
                        this.context,
                        profileFieldType.backgroundColor,
                    ),
                )
                addImageContainer()
                    .apply {
                        // The scale type changes only when one is supplied; otherwise CENTER from
                        // addImageContainer stays in effect.
                        if (profileFieldType.scaleType != null) {
                            this.scaleType = profileFieldType.scaleType
                        }
                        // A configured icon goes through setDFIcon; otherwise the branch falls
                        // back to a bundled drawable through setImageResource.
                        if (profileFieldType.profileRepresentationIconRes != null) {
                            this.setDFIcon(
                                profileFieldType.profileRepresentationIconRes,
                            )
                        } else {
                            this.setImageResource(R.drawable.ak_profile_settings_probability)
                        }
                    }
            }

            is DFProfileTypeInfo.CallType -> {
                this.setCardBackgroundColor(
                    DFColorUtil.getColorForTheme(
                        this.context,
                        profileFieldType.backgroundColor,
                    ),
                )
                addImageContainer()
                    .apply {
                        if (profileFieldType.scaleType != null) {
                            this.scaleType = profileFieldType.scaleType
                        }
                        if (profileFieldType.profileRepresentationIconRes != null) {
                            this.setDFIcon(
                                profileFieldType.profileRepresentationIconRes,
                            )
                        } else {
                            this.setImageResource(R.drawable.ic_call_inbound)
                        }
                    }
            }

            is DFProfileTypeInfo.Clock -> {
                this.setCardBackgroundColor(
                    DFColorUtil.getColorForTheme(
                        this.context,
                        profileFieldType.backgroundColor,
                    ),
                )
                addImageContainer()
                    .apply {
                        if (profileFieldType.scaleType != null) {
                            this.scaleType = profileFieldType.scaleType
                        }
                        if (profileFieldType.profileRepresentationIconRes != null) {
                            this.setDFIcon(
                                profileFieldType.profileRepresentationIconRes,
                            )
                        } else {
                            this.setImageResource(R.drawable.ic_clock)
                        }
                    }
            }

            is DFProfileTypeInfo.Owner -> {
                this.setCardBackgroundColor(
                    DFColorUtil.getColorForTheme(
                        this.context,
                        profileFieldType.backgroundColor,
                    ),
                )
                addImageContainer()
                    .apply {
                        if (profileFieldType.scaleType != null) {
                            this.scaleType = profileFieldType.scaleType
                        }
                        if (profileFieldType.profileRepresentationIconRes != null) {
                            this.setDFIcon(
                                profileFieldType.profileRepresentationIconRes,
                            )
                        } else {
                            // This fallback forces CENTER_CROP, replacing any scale type set just
                            // above, so the default picture fills the card instead of drawing
                            // unscaled.
                            this.scaleType = ImageView.ScaleType.CENTER_CROP
                            this.setImageResource(R.drawable.profile_pic_1_lib)
                        }
                    }
            }

            is DFProfileTypeInfo.CheckBox -> {
                this.setCardBackgroundColor(
                    DFColorUtil.getColorForTheme(
                        this.context,
                        profileFieldType.backgroundColor,
                    ),
                )
                addImageContainer()
                    .apply {
                        if (profileFieldType.scaleType != null) {
                            this.scaleType = profileFieldType.scaleType
                        }
                        if (profileFieldType.profileRepresentationIconRes != null) {
                            this.setDFIcon(
                                profileFieldType.profileRepresentationIconRes,
                            )
                        } else {
                            this.setImageResource(R.drawable.df_advance_profile_settings_action_check_box)
                        }
                    }
            }

            is DFProfileTypeInfo.None -> {
                this.setCardBackgroundColor(
                    DFColorUtil.getColorForTheme(
                        this.context,
                        profileFieldType.backgroundColor,
                    ),
                )
                addImageContainer()
                    .apply {
                        if (profileFieldType.scaleType != null) {
                            this.scaleType = profileFieldType.scaleType
                        }
                        if (profileFieldType.profileRepresentationIconRes != null) {
                            this.setDFIcon(
                                profileFieldType.profileRepresentationIconRes,
                            )
                        } else {
                            this.setImageResource(R.drawable.ak_profile_settings_none)
                        }
                    }
            }

            is DFProfileTypeInfo.Image -> {
                this.setCardBackgroundColor(
                    DFColorUtil.getColorForTheme(
                        this.context,
                        profileFieldType.backgroundColor,
                    ),
                )
                addImageContainer()
                    .apply {
                        if (profileFieldType.scaleType != null) {
                            this.scaleType = profileFieldType.scaleType
                        }
                        if (profileFieldType.profileRepresentationIconRes != null) {
                            this.setDFIcon(
                                profileFieldType.profileRepresentationIconRes,
                            )
                        } else {
                            // Same as the Owner fallback: without an icon, the default picture is
                            // cropped to fill the card whatever scaleType was supplied.
                            this.scaleType = ImageView.ScaleType.CENTER_CROP
                            this.setImageResource(R.drawable.profile_pic_1_lib)
                        }
                    }
            }

            is DFProfileTypeInfo.PlainText -> {
                this.setCardBackgroundColor(
                    DFColorUtil.getColorForTheme(
                        this.context,
                        profileFieldType.backgroundColor,
                    ),
                )
                addTextContainer().apply {
                    setTextColor(
                        DFColorUtil.getColorForTheme(
                            this.context,
                            profileFieldType.textColor,
                        ),
                    )
                    setTextSize(
                        profileFieldType.textSizeInSp.INT_SP.toFloat().pxToSp(this.context),
                    )
                    // Same as the ProbabilityPercent branch, but the fallback is the sample text
                    // "Abc" instead of a percentage.
                    if (profileFieldType.representationText != null) {
                        this.text = profileFieldType.representationText
                    } else {
                        this.text = "Abc"
                    }
                }
            }

            is DFProfileTypeInfo.Custom -> {
               this.setCardBackgroundColor(
                    DFColorUtil.getColorForTheme(
                        this.context,
                        profileFieldType.backgroundColor,
                    ),
                )
                addImageContainer()
                    .apply {
                        if (profileFieldType.scaleType != null) {
                            this.scaleType = profileFieldType.scaleType
                        }
                        if (profileFieldType.profileRepresentationIconRes != null) {
                            this.setDFIcon(
                                profileFieldType.profileRepresentationIconRes,
                            )
                        } else {
                            // Unlike Owner and Image, this fallback keeps the scale type already
                            // in effect (CENTER or the supplied one), so the same default picture
                            // may appear unscaled here.
                            this.setImageResource(R.drawable.profile_pic_1_lib)
                        }
                    }
            }
        }
    }

    override fun getItemCount(): Int = profileOptions.size

    /**
     * Stores the new selection and rebinds every row with notifyDataSetChanged. This is needed
     * because both the previously selected row and the new one must refresh their isSelected
     * state.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        // The caption is written here and again inside setProfileImageSelectionIcon, so both set
        // it to the same displayName.
        holder.imageName.text = profileOptions[position].displayName
        // The card contents are rebuilt on every bind, including the rebinds caused by a selection
        // change, so per-card state set outside this method does not survive.
        holder.imageHolder.setProfileImageSelectionIcon(
            profileOptions[position],
            holder.imageName,
        )
        // The handler captures this bind's position. The listener is told first, with the row view
        // and its data, and only then does the selection move, so during the callback the old row
        // is still marked selected.
        holder.itemView.setDFSafeClickListener {
            profileOptionClickListener.onProfileClick(holder.itemView, profileOptions[position])
            // Assigning selectedIndex here is repeated by setSelectedIndex, which also triggers
            // the full redraw that moves the highlight. For example, clicking position 3 while 1
            // is selected rebinds all rows, and only row 3 ends up selected.
            selectedIndex = position
            this.setSelectedIndex(selectedIndex)
        }
        // Drives selected-state drawables on the row. For example, with selectedIndex 2, row 2
        // gets true and all other rows get false.
        holder.itemView.isSelected = selectedIndex == position
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ProfileViewHolder {
        // The layout choice must match the id choice in ProfileViewHolder. If OVAL inflated the
        // round layout, findViewById would return null for the non-null CardView and TextView
        // fields and fail at construction.
        val view = if (profileRepresentationType == DFProfileRepresentationType.OVAL) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ak_profile_settings_profile_image_outer_card, parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ak_profile_settings_profile_image_outer_card_round, parent, false)
        }

        return ProfileViewHolder(view)
    }
}
