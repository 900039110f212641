/*
 * Builds new element config lists from a constraint layout config and reads cell and field ids out
 * of one. Profile and action cells are rebuilt with their own copyFrom helpers, while heading,
 * split text, label and status cells get fresh configs styled by updateConfigTextStyle from the
 * layout config and carry over only ids. getFieldIds collects the field ids of text cells in cell
 * order, and getUpdatedConfigWithFields walks that same order to hand out a list of field ids,
 * then recomputes constraints with ConstraintsHandler.
 */
package com.zoho.displayfields.preview.util

import com.zoho.displayfields.DisplayElement
import com.zoho.displayfields.DisplayElementAction
import com.zoho.displayfields.DisplayElementConstraintLayout
import com.zoho.displayfields.DisplayElementHeading
import com.zoho.displayfields.DisplayElementLabel
import com.zoho.displayfields.DisplayElementProfile
import com.zoho.displayfields.DisplayElementSplitText
import com.zoho.displayfields.DisplayElementStatus
import com.zoho.displayfields.util.fontCustomization.updateConfigTextStyle

object ViewConfigUtil {
	/**
	 * A split text item whose id contains this marker holds no field, and getFieldIds leaves it
	 * out of the list it returns.
	 */
	const val EMPTY_FIELD_ID_PREFIX = "!_EMPTY_FIELD"
	
	/**
	 * Returns one new config per element, in layout order; an element of a type not matched by the
	 * when is left out of the result. Text cells keep only their cell id and item ids, with
	 * styling taken from viewConfig rather than from the source element.
	 */
	internal fun deepCopyElementsConfig(viewConfig: DisplayElementConstraintLayout.Config): List<DisplayElement.Config> {
		val deepCopyConfigList = mutableListOf<DisplayElement.Config>()
		
		viewConfig.elementsConfig.forEach { elementConfig ->
			when (elementConfig) {
				is DisplayElementProfile.Config -> {
					
					deepCopyConfigList.add(
						DisplayElementProfile.Config().apply {
							DisplayElementProfile.copyFrom(this, elementConfig)
							// The item id is assigned after copyFrom, so the copy ends with the
							// source item's id.
							this.profileItem.id = elementConfig.profileItem.id
						}
					)
				}
				
				is DisplayElementAction.Config -> {
					deepCopyConfigList.add(
						DisplayElementAction.Config().apply {
							DisplayElementAction.copyFrom(this, elementConfig)
							this.actionItem.id = elementConfig.actionItem.id
						}
					)
				}
				
				is DisplayElementHeading.Config -> {
					deepCopyConfigList.add(DisplayElementHeading.Config().apply {
						// Text style comes from the layout config viewConfig, not from
						// elementConfig.
						updateConfigTextStyle(viewConfig, this)
						this.id = elementConfig.id
						this.headingItem.id = elementConfig.headingItem.id
					})
				}
				
				is DisplayElementSplitText.Config -> {
					deepCopyConfigList.add(DisplayElementSplitText.Config().apply {
						updateConfigTextStyle(viewConfig, this)
						// Both halves of the pair are cast to SplitTextItemConfig, so the fresh
						// config's pair must already hold items of that type or the cast throws.
						this.id = elementConfig.id
						(this.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig).id =
							(elementConfig.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig).id
						(this.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig).id =
							(elementConfig.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig).id
					})
				}
				
				is DisplayElementLabel.Config -> {
					deepCopyConfigList.add(DisplayElementLabel.Config().apply {
						updateConfigTextStyle(viewConfig, this)
						this.id = elementConfig.id
						// One new label item is built per source item, copying only its id, so the
						// copy has as many labels as the source.
						this.labelItemsConfig = elementConfig.labelItemsConfig.mapIndexed { index, item ->
							item.let {
								DisplayElementLabel.LabelItemConfig().apply {
									this.id = it.id
								}
							}
						}
					})
				}
				
				
				is DisplayElementStatus.Config -> {
					deepCopyConfigList.add(DisplayElementStatus.Config().apply {
						updateConfigTextStyle(viewConfig, this)
						this.id = elementConfig.id
						// Status items are rebuilt the same way as labels, one per source item
						// with only the id copied.
						this.statusItemsConfig = elementConfig.statusItemsConfig.mapIndexed { index, itemConfig ->
							itemConfig.let {
								DisplayElementStatus.StatusItemConfig().apply {
									this.id = it.id
									
								}
							}
						}
						
					})
				}
			}
		}
		
		return deepCopyConfigList
	}
	
	/**
	 * Returns the cell id of every element in layout order, profile and action cells included.
	 */
	fun getCellIds(viewConfig: DisplayElementConstraintLayout.Config): List<String> {
		return mutableListOf<String>().also { cellIdList ->
			viewConfig.elementsConfig.forEach { elementConfig ->
				cellIdList.add(elementConfig.id)
			}
		}
	}
	
	/**
	 * Heading cells add one id, label and status cells one per item, and split text cells up to
	 * two; profile and action cells add none. Example: a heading with item "a", then a split text
	 * with "b" and an id containing EMPTY_FIELD_ID_PREFIX, yields ["a", "b"].
	 */
	fun getFieldIds(viewConfig: DisplayElementConstraintLayout.Config): List<String> {
		return mutableListOf<String>().also { fieldIdList ->
			viewConfig.elementsConfig.forEach { elementConfig ->
				when (elementConfig) {
					is DisplayElementHeading.Config -> {
						fieldIdList.add(elementConfig.headingItem.id)
					}
					
					is DisplayElementLabel.Config -> {
						elementConfig.labelItemsConfig.forEach { item ->
							fieldIdList.add(item.id)
						}
					}
					
					is DisplayElementStatus.Config -> {
						elementConfig.statusItemsConfig.forEach { item ->
							fieldIdList.add(item.id)
						}
					}
					
					is DisplayElementSplitText.Config -> {
						// The check uses contains, so the marker anywhere in the id marks the item
						// as empty.
						if (!(elementConfig.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig).id.contains(
								EMPTY_FIELD_ID_PREFIX
							)
						) {
							fieldIdList.add((elementConfig.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig).id)
						}
						
						if (!(elementConfig.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig).id.contains(
								EMPTY_FIELD_ID_PREFIX
							)
						) {
							fieldIdList.add((elementConfig.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig).id)
						}
						
					}
				}
			}
		}
	}
	
	
	// Assigns the given field ids in order to the text items of the copied cells
	fun getUpdatedConfigWithFields(viewConfig: DisplayElementConstraintLayout.Config, fields: List<String>): DisplayElementConstraintLayout.Config {
		// Layout-level settings are copied with copyFrom before the element list is rebuilt.
		val updatedConfig = DisplayElementConstraintLayout.Config()
		val elementsConfig = mutableListOf<DisplayElement.Config>()
		DisplayElementConstraintLayout.copyFrom(updatedConfig, viewConfig)
		// Index of the next unused entry in fields; it only moves forward, in cell order.
		var position = 0
		
		viewConfig.elementsConfig.forEach { cellConfig ->
			if (position < fields.size || cellConfig is DisplayElementProfile.Config || cellConfig is DisplayElementAction.Config) {
				when (cellConfig) {
					is DisplayElementProfile.Config -> {
						val elementConfig = DisplayElementProfile.Config()
						DisplayElementProfile.copyFrom(elementConfig, cellConfig)
						elementConfig.profileItem.id = cellConfig.profileItem.id
						elementsConfig.add(elementConfig)
					}
					is DisplayElementAction.Config -> {
						val elementConfig = DisplayElementAction.Config()
						DisplayElementAction.copyFrom(elementConfig, cellConfig)
						elementConfig.actionItem.id = cellConfig.actionItem.id
						elementsConfig.add(elementConfig)
					}
					
					is DisplayElementHeading.Config -> {
						val elementConfig = DisplayElementHeading.Config().apply {
							updateConfigTextStyle(viewConfig, this)
						}
						elementConfig.id = cellConfig.id
						// A heading consumes exactly one field.
						elementConfig.headingItem.id = fields[position]
						elementsConfig.add(elementConfig)
						position++
					}
					
					is DisplayElementSplitText.Config -> {
						val elementConfig = DisplayElementSplitText.Config().apply {
							updateConfigTextStyle(viewConfig, this)
						}
						elementConfig.id = cellConfig.id
						(elementConfig.textItemsConfig.first as DisplayElementSplitText.SplitTextItemConfig).let { item ->
							item.id = fields[position]
							// The first half always gets a field, since the outer check ensured
							// position < fields.size; the second is set only if another field
							// remains, otherwise it keeps the fresh config's id.
							position++
							if (position < fields.size) {
								(elementConfig.textItemsConfig.second as DisplayElementSplitText.SplitTextItemConfig).id = fields[position]
								position++
							}
							elementsConfig.add(elementConfig)
						}
					}
					
					is DisplayElementLabel.Config -> {
						val elementConfig = DisplayElementLabel.Config().apply {
							updateConfigTextStyle(viewConfig, this)
						}
						elementConfig.id = cellConfig.id
						
						// Items past the remaining fields map to null and are filtered out, so a
						// label can end with fewer items than the source, or none.
						elementConfig.labelItemsConfig = cellConfig.labelItemsConfig.mapIndexed { index, item ->
							item.let {
								if (position < fields.size) {
									DisplayElementLabel.LabelItemConfig().apply {
										this.id = fields[position]
									}.also { position++ }
								} else {
									null
								}
							}
						}.filterNotNull().toMutableList()
						
						elementsConfig.add(elementConfig)
					}
					
					is DisplayElementStatus.Config -> {
						val elementConfig = DisplayElementStatus.Config().apply {
							updateConfigTextStyle(viewConfig, this)
						}
						elementConfig.id = cellConfig.id
						
						// Same handling as labels: each status item takes the next field, and
						// items beyond the remaining fields are dropped.
						elementConfig.statusItemsConfig = cellConfig.statusItemsConfig.mapIndexed { index, item ->
							item.let {
								if (position < fields.size) {
									DisplayElementStatus.StatusItemConfig().apply {
										id = fields[position]
									}.also { position++ }
								} else {
									null
								}
							}
						}.filterNotNull().toMutableList()
						
						elementsConfig.add(elementConfig)
					}
				}
			}
			// The list and constraints are reassigned after every cell, so the values from the
			// last cell are the ones returned. With no elements in viewConfig neither line runs
			// and updatedConfig keeps what copyFrom gave it.
			updatedConfig.elementsConfig = elementsConfig
			// Constraints are produced by a ConstraintsHandler built with the source layout's id
			// and applied to the rebuilt config.
			updatedConfig.elementIdVsConstraints = ConstraintsHandler(viewConfig.id).setConstraints(updatedConfig)
		}
		
		return updatedConfig
	}
	
	
}
