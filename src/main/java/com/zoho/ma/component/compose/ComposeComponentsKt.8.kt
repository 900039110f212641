@file:JvmName("ComposeComponentsKt")

package com.zoho.ma.component.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.zoho.ma.R
import com.zoho.ma.viewpresenter.DataState

	@Composable
	fun TableView(header: String = "", value: String = "", modifier: Color? = null, valueEnabled: Boolean = true, headerEnabled: Boolean = false, textStyle: TextStyle = TextStyle.Default, color: Color = Color.Unspecified, divider : Boolean = false, onClick: () -> Unit = {}) {
		val density = LocalDensity.current
		// Height of the row, used to stretch the vertical divider between the columns
		var rowHeight by remember { mutableStateOf(0.dp) }
		val interactionSource = remember { MutableInteractionSource() }
		val indication = ripple(color = colorResource(id = R.color.sys_primary_default))
		// When divider is true the value column gets no click handling, so onClick is never
		// called.
		val valueModifier = if (!divider) Modifier.clickable(
			interactionSource = interactionSource,
			indication = indication,
			onClick = { onClick() }
		) else Modifier
		Row(
			modifier = Modifier
				.height(IntrinsicSize.Min)
				.fillMaxWidth()
				.onGloballyPositioned { coordinates ->
					rowHeight = with(density) { coordinates.size.height.toDp() }
				},
			verticalAlignment = Alignment.Top
		) {
			// The nullable Color named modifier reaches only the header column, as its textColor.
			TableColumn(Modifier, textStyle, header, color, false, divider = divider, textColor = modifier)
			// rowHeight is 0.dp on the first composition and only takes the measured row height
			// after layout, which triggers a recomposition.
			ViewDivider(modifier = Modifier
				.width( width = 1.dp)
				.height(height = rowHeight))
			TableColumn(valueModifier, textStyle, value, color, valueEnabled, headerEnabled, divider, isHeader = false)
		}
	}

	@Composable
	fun TickImage(modifier: Modifier = Modifier, onClick: () -> Unit) {
		val interactionSource = remember { MutableInteractionSource() }
		val indication = ripple(bounded = false, color = colorResource(id = R.color.sys_primary_default))
		val painter = painterResource(id = R.drawable.tick_24)
		val color = colorResource(id = R.color.sys_primary_default)
		Image(painter = painter,
			contentDescription = null,
			modifier = Modifier
				.padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
				.clickable(
					interactionSource = interactionSource,
					indication = indication,
					onClick = { onClick() }
				)
				.size(24.dp),
			colorFilter = ColorFilter.tint(color))
	}

	@Composable
	fun TileCard(list : List<com.zoho.ma.component.compose.TileCardDetails>, modifier: Modifier = Modifier) {
		Column(
			modifier = modifier
				.padding(start = 16.dp, top = 16.dp, end = 16.dp)
		) {
			// Tiles are laid out two per row; with an odd count the last row holds one tile, which
			// takes the full width through its weight. For example, 5 tiles give 3 rows.
			list.chunked(2).forEach { rowList ->
				Row {
					rowList.forEachIndexed { index, tileCard ->
						if (index == 1) Spacer(Modifier.size(8.dp))
						val weight = Modifier.weight(1f)
						TileCardComposable(details = tileCard, modifier = weight)
					}
				}
			}
		}
	}

	@Composable
	fun TileCardComposable(details: com.zoho.ma.component.compose.TileCardDetails, modifier: Modifier = Modifier) {
		BaseMaterialCardView(modifier) {
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp)
			) {
				Row(
					modifier = Modifier.fillMaxWidth(),
					verticalAlignment = Alignment.CenterVertically
				) {
					CampaignsTextComposable(details.label, details.labelConfiguration)
				}
				Spacer(modifier = Modifier.size(4.dp))
				when (val stat = details.stat.value)  {
					is DataState.Loading -> {
						GetRoundedShimmer(modifier = Modifier
							.size(120.dp, 20.dp))
					}

					is DataState.Success<*> -> {
						// Data must be a TextDetails or null; any other type throws here. Null
						// data renders no stat text.
						val textDetails  = stat.data as TextDetails?
						if (textDetails != null) CampaignsTextComposable(
							details = if (textDetails.stringResource == null && textDetails.text.isEmpty()) TextDetails(
								"-"
							) else textDetails,
							configuration = details.statConfiguration,
						)
					}

					is DataState.FullScreenError -> {
						CampaignsTextComposable(
							TextDetails(
								"-"
							),
							details.statConfiguration
						)
					}

					else -> {}
				}

			}
		}
	}
