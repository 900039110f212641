/*
 * Shows a Compose form that adds one contact: email, mobile, first and last name, plus lists,
 * topics, tags and a lawful basis picked on other screens of the same navigation graph. The tick
 * button checks email and mobile, then calls addContactsToServer, which either shows errors, the
 * banner or a snackbar, re-requests data that failed to load, or sets contactsAdded to Loading and
 * isLoading to true. While isLoading is true the screen shows a scrim and a LaunchedEffect calls
 * addContact. The screen then reads contactsAdded only while isResponseReceived is set, popping
 * back on success and showing a snackbar on error. Both view models belong to the graph's
 * back-stack entry, so selections made on the picker screens are still there when the user
 * returns.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zoho.ma.compose

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.zoho.ma.R
import com.zoho.ma.base.Globals
import com.zoho.ma.component.NoticeVM
import com.zoho.ma.component.NoticeView
import com.zoho.ma.component.compose.BaseMaterialCardView
import com.zoho.ma.component.compose.ContentWithDivider
import com.zoho.ma.component.compose.MaToolbar
import com.zoho.ma.component.compose.ShowDialogOrPopFragment
import com.zoho.ma.component.compose.ShowProgressIndicatorWithScrim
import com.zoho.ma.component.compose.TickImage
import com.zoho.ma.kmp.contacts.datamodel.SubscriptionType
import com.zoho.ma.ktextensions.addDefaultAnimations
import com.zoho.ma.ktextensions.hasActiveNetwork
import com.zoho.ma.ktextensions.isNotNullOrEmpty
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoNetworkSnackBarError
import com.zoho.ma.viewpresenter.contactsv3.ImportContactsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Fragment for adding a single contact, built from a ComposeView in onCreateView rather than from
 * a layout.
 */
class AddContactsFragment : ContactsBaseFragment() {
    /**
     * Does nothing for this screen; state comes straight from the view models read in the
     * composable.
     */
    override fun onEventReceived(listState: ListState) {

    }

    /**
     * The same graph id whose back-stack entry owns the view models in AddContactsFragmentScreen.
     */
    override val graph: Int
        get() = R.id.add_contacts_graph

    /**
     * showDialog is created in onCreateView and saved across configuration changes. Both the
     * system back press and the toolbar navigation icon only set it to true;
     * ShowDialogOrPopFragment then decides between a discard dialog and a plain pop, based on
     * hasChanges.
     */
    @Composable
    fun AddContactsFragmentScreen(
        modifier: Modifier = Modifier,
        showDialog: MutableState<Boolean>) {
        // The back handler is installed only while this fragment is the current destination, so a
        // picker screen of the same graph on top keeps its own back behaviour.
        val isCurrentDestination = findNavController().currentDestination?.id == R.id.addContactFragment
        if (isCurrentDestination) {
            BackHandler(enabled = true) {
                showDialog.value = true
            }
        }
        // Built once per composition. Later lookups use !!, so the "secondary_bold" and
        // "secondary_regular" keys must exist or rendering throws.
        val fontMap = remember {
            ComposeFontDataProvider.getFontResourceDataListForCompose(requireContext())
        }
        // getBackStackEntry throws if add_contacts_graph is not on the back stack. Using this
        // entry as the ViewModelStoreOwner shares both view models with every destination in the
        // graph and keeps them until the graph is popped.
        val navBackStackEntry = remember {
            findNavController().getBackStackEntry(R.id.add_contacts_graph)
        }
        val importContactsViewModel = koinViewModel<ImportContactsViewModel>(viewModelStoreOwner = navBackStackEntry)
        val listUIViewModel = koinViewModel<ListUIViewModel>(viewModelStoreOwner = navBackStackEntry)
        val snackbarHostState = remember { SnackbarHostState() }
        val coroutineScope = rememberCoroutineScope()
        // Passed to every length-capped field, so any of them can show the same max-length
        // snackbar.
        val showMaxLengthReachedSnackbar: () -> Unit = {
            coroutineScope.launch {
                snackbarHostState.showSnackbar(getString(R.string.max_length_reached))
            }
        }
        // Setting this to true does two things: it shows the scrim and it starts the addContact
        // call at the end of the composable. It is set back to false only on a FullScreenError
        // result.
        val isLoading = rememberSaveable { mutableStateOf(false) }
        val showSelectionError = rememberSaveable { mutableStateOf(false) }
        val showLawfulBasisError = rememberSaveable { mutableStateOf(false) }
        // Both values are root-relative y positions in pixels. They are combined in the
        // CommonContacts callback to get a scroll offset inside the form.
        val lawfulBasisPosition = rememberSaveable { mutableStateOf(0f) }
        val formTop = rememberSaveable { mutableStateOf(0f) }
        // Keyed on the selected basis, so it reruns on every selection change and clears the error
        // as soon as any basis is chosen.
        LaunchedEffect(importContactsViewModel.selectedLawFillBasis.value) {
            if (importContactsViewModel.selectedLawFillBasis.value != null) {
                showLawfulBasisError.value = false
            }
        }
        val email = rememberSaveable { mutableStateOf("") }
        val firstName = rememberSaveable { mutableStateOf("") }
        val lastName = rememberSaveable { mutableStateOf("") }
        val mobile = rememberSaveable { mutableStateOf("") }
        val scrollState = rememberScrollState()
        val keyboardController = LocalSoftwareKeyboardController.current
        val showLawfulBasisSheet = rememberSaveable { mutableStateOf(false) }
        // Uses plain remember, so unlike the other flags it returns to true after recreation.
        val bottomSheetExpanded = remember { mutableStateOf(true) }
        val emailError = rememberSaveable { mutableStateOf(false) }
        val mobileError = rememberSaveable { mutableStateOf(false) }
        // Worked out again on every recomposition, so a change of subscription type is picked up
        // by the next tick.
        val isMarketing = importContactsViewModel.selectedSubscription.value == SubscriptionType.MARKETING
        val contactsAdded = importContactsViewModel.contactsAdded.value
        if (isCurrentDestination) {
            // The flag is cleared during composition, so later recompositions skip this branch.
            // The SideEffect runs after the composition commits: it resets contactsAdded to an
            // empty DataState, shows the toast and pops this fragment.
            if (contactsAdded is DataState.Success && importContactsViewModel.isResponseReceived) {
                importContactsViewModel.isResponseReceived = false
                SideEffect {
                    importContactsViewModel.contactsAdded.value = DataState()
                    Toast.makeText(requireContext(),
                        requireContext().getString(R.string.contact_added_successfully), Toast.LENGTH_SHORT).show()
                    findNavController().popBackStack()
                }
            } else if (contactsAdded is DataState.FullScreenError) {
                if (importContactsViewModel.isResponseReceived) {
                    SideEffect {
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar(
                                contactsAdded.messageString
                                    ?: getString(contactsAdded.title
                                        ?: R.string.error_error_occurred_please_retry_after_sometime)
                            )
                        }
                    }
                }
                importContactsViewModel.isResponseReceived = false
                isLoading.value = false
            }
        }
        // Lists, topics, tags, lawful bases and edit fields not yet loaded are requested when the
        // screen first composes. addContactsToServer requests the last two again if they failed.
        LaunchedEffect(Unit) {
            launchImportDataLoads(coroutineScope, importContactsViewModel, this@AddContactsFragment)
        }
        // The lawful basis picker is shown in a bottom sheet instead of a separate destination,
        // and its callback closes the sheet.
        MABottomSheetWithContent(showLawfulBasisSheet, bottomSheetExpanded) {
            ComposeListScreen(listUIViewModel, ListModifiers.LAWFUL_BASIS, true) {
                showLawfulBasisSheet.value = false
            }
        }
        // Whitespace-only text does not count as a change, and a chosen lawful basis is not
        // checked. For example, a first name of "  " with nothing selected gives false, so back
        // pops without a dialog.
        val hasChanges = email.value.trim().isNotNullOrEmpty()
                || mobile.value.trim().isNotNullOrEmpty()
                || firstName.value.trim().isNotNullOrEmpty()
                || lastName.value.trim().isNotNullOrEmpty()
                || importContactsViewModel.selectedLists.isNotEmpty()
                || importContactsViewModel.selectedTopics.isNotEmpty()
                || importContactsViewModel.selectedTags.isNotEmpty()
        // Gets hasChanges, showDialog and the negation of hasChanges. The lambda it runs pops this
        // fragment.
        ShowDialogOrPopFragment(hasChanges, showDialog, !hasChanges) {
            findNavController().popBackStack()
        }
        // The Box lets the loading scrim below be drawn on top of the whole Scaffold, toolbar
        // included.
        Box {
            Scaffold(
                modifier = Modifier.fillMaxSize().imePadding(),
                topBar = {
                    MaToolbar(
                        modifier = modifier,
                        onNavigationClick = { showDialog.value = true },
                        actions = {
                            TickImage {
                                // The email is in error if it is non-blank and holds no address,
                                // or if both email and mobile are blank. matches() requires the
                                // whole text to be a single address. Examples:
                                // "abc" is in error, "" with mobile "" is in error, and "" with
                                // mobile "123" is not.
                                val emailText = email.value.trim()
                                emailError.value = !Patterns.EMAIL_ADDRESS.matcher(emailText).matches() && emailText.isNotEmpty()
                                        || emailText.isEmpty() && mobile.value.trim().isEmpty()
                                mobileError.value = mobile.value.trim().isEmpty() && emailText.isEmpty()
                                // Hides the keyboard before the suspend work, so the snackbar and
                                // banner are not covered.
                                keyboardController?.hide()
                                // The error flags are passed as plain booleans captured now, and
                                // the scroll actions as suspend lambdas run inside this coroutine.
                                coroutineScope.launch {
                                    addContactsToServer(
                                        isMarketing, isLoading, showSelectionError, snackbarHostState,
                                        emailError.value, mobileError.value, email.value, firstName.value,
                                        lastName.value, mobile.value, showLawfulBasisError,
                                        { scrollState.animateScrollTo(0) },
                                        { scrollState.animateScrollTo(lawfulBasisPosition.value.toInt()) }
                                    )
                                }
                                // Set without waiting for the coroutine. From then on the
                                // SideEffect under the email field keeps the error flags and the
                                // banner in step with typing.
                                importContactsViewModel.isDonePressed.value = true
                            }
                        },
                        title = stringResource(R.string.add_contact),
                    )
                },
                snackbarHost = {
                    SnackbarHost(snackbarHostState) { data ->
                        Snackbar(snackbarData = data)
                    }
                },
                containerColor = colorResource(R.color.sys_surface_primary),
                contentColor = colorResource(R.color.sys_surface_primary)
            ) { contentPadding ->
                ContentWithDivider(contentPadding.calculateTopPadding()) {
                    // onGloballyPositioned comes before verticalScroll, so formTop is the fixed
                    // top of the scrolling viewport, not of the moving content.
                    Column(
                        modifier = Modifier
                            .onGloballyPositioned { formTop.value = it.positionInRoot().y }
                            .verticalScroll(scrollState)
                            .padding(16.dp, 16.dp, 16.dp, 98.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.module_email),
                            color = colorResource(R.color.sys_content_primary),
                            textAlign = TextAlign.Start,
                            style = fontMap["secondary_bold"]!!.textStyle
                        )
                        // Animates the border between red and the normal border colour whenever
                        // emailError flips.
                        val emailBorderColor = animateColorAsState(
                            if (emailError.value) colorResource(R.color.sys_color_red)
                            else colorResource(R.color.sys_border_1)
                        )
                        // The 73-character cap and the max-length callback are handed to the
                        // shared InputTextField.
                        InputTextField(
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                            textState = email,
                            placeHolderText = stringResource(R.string.enter_email),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                            errorState = emailError,
                            borderColorState = emailBorderColor,
                            maxLength = 73,
                            onAction = showMaxLengthReachedSnackbar
                        )
                        // After the first tick this runs after every recomposition. With both
                        // fields blank and no banner, it flags both fields and shows the banner.
                        // Once either field has text and the banner is shown, it clears both flags
                        // and hides the banner. Example: a tick with both blank shows the banner,
                        // and typing "1" into mobile then hides it.
                        if (importContactsViewModel.isDonePressed.value) {
                            SideEffect {
                                if (email.value.trim().isEmpty() && mobile.value.trim().isEmpty()) {
                                    if (!importContactsViewModel.showBanner.value) {
                                        emailError.value = true
                                        mobileError.value = true
                                        importContactsViewModel.showBanner.value = true
                                    }
                                } else if (importContactsViewModel.showBanner.value) {
                                    emailError.value = false
                                    mobileError.value = false
                                    importContactsViewModel.showBanner.value = false
                                }
                            }
                        }
                        // The invalid-address line appears only when the email has text. The
                        // both-blank case is reported by the banner instead.
                        AnimatedVisibility(visible = emailError.value && email.value.trim().isNotEmpty()) {
                            Row(modifier = Modifier.padding(top = 8.dp)) {
                                Image(
                                    painter = painterResource(R.drawable.error_24),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    colorFilter = ColorFilter.tint(colorResource(R.color.ref_red_500))
                                )
                                Text(
                                    text = stringResource(R.string.invalid_email_address),
                                    modifier = Modifier.padding(start = 4.dp),
                                    color = colorResource(R.color.ref_red_600),
                                    style = fontMap["secondary_regular"]!!.textStyle
                                )
                            }
                        }
                        Text(
                            text = stringResource(R.string.label_mobile),
                            modifier = Modifier.padding(top = 16.dp),
                            color = colorResource(R.color.sys_content_primary),
                            textAlign = TextAlign.Start,
                            style = fontMap["secondary_bold"]!!.textStyle
                        )
                        val mobileBorderColor = animateColorAsState(
                            if (mobileError.value) colorResource(R.color.sys_color_red)
                            else colorResource(R.color.sys_border_1)
                        )
                        // Capped at 18 characters. The filter keeps digits and the characters in
                        // MOBILE_ALLOWED_PUNCTUATION; ImeAction.Done ends the email and mobile
                        // group.
                        InputTextField(
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                            textState = mobile,
                            placeHolderText = stringResource(R.string.enter_mobile),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                            errorState = mobileError,
                            borderColorState = mobileBorderColor,
                            maxLength = 18,
                            onAction = showMaxLengthReachedSnackbar,
                            onFilter = { ch -> ch.isDigit() || MOBILE_ALLOWED_PUNCTUATION.contains(ch) }
                        )
                        // The banner is a classic NoticeView inside AndroidView. Its factory runs
                        // once, so the title and detail strings are fixed when it is created.
                        AnimatedVisibility(
                            visible = importContactsViewModel.showBanner.value,
                            enter = fadeIn(tween(ComposeConstants.LARGE_ANIM_DURATION))
                                    + expandVertically(tween(ComposeConstants.LARGE_ANIM_DURATION))
                        ) {
                            AndroidView(
                                factory = { context ->
                                    val view = NoticeView(context)
                                    view.setNoticePalette(NoticeView.NoticeType.ERROR)
                                    view.setDetail(
                                        NoticeVM(
                                            getString(R.string.missing_required_field),
                                            getString(R.string.either_email_address_or_mobile_number_should_be_filled_to_add_contact)
                                        )
                                    )
                                    view
                                },
                                modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                            )
                        }
                        Text(
                            text = stringResource(R.string.label_name),
                            modifier = Modifier.padding(top = 16.dp),
                            color = colorResource(R.color.sys_content_primary),
                            textAlign = TextAlign.Start,
                            style = fontMap["secondary_bold"]!!.textStyle
                        )
                        // The first name uses an inline BasicTextField with a DecorationBox,
                        // styled like the other inputs, rather than InputTextField.
                        BaseMaterialCardView(Modifier.fillMaxWidth().padding(top = 8.dp)) {
                            Row(
                                modifier = Modifier.wrapContentHeight(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                val interactionSource = remember { MutableInteractionSource() }
                                BasicTextField(
                                    value = firstName.value,
                                    onValueChange = {
                                        if (it.length > 108) {
                                            // Input over 108 characters, such as a 120-character
                                            // paste, is cut to its first 108. The keyboard is then
                                            // hidden and the max-length snackbar shown.
                                            firstName.value = it.take(108)
                                            keyboardController?.hide()
                                            showMaxLengthReachedSnackbar()
                                        } else {
                                            firstName.value = it
                                        }
                                    },
                                    modifier = modifier
                                        .defaultMinSize(
                                            minWidth = TextFieldDefaults.MinWidth,
                                            minHeight = TextFieldDefaults.MinHeight
                                        )
                                        .padding(end = 16.dp),
                                    enabled = true,
                                    textStyle = fontMap["secondary_regular"]!!.textStyle
                                        .copy(color = colorResource(R.color.sys_content_primary)),
                                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                                    singleLine = true,
                                    interactionSource = interactionSource,
                                    cursorBrush = SolidColor(colorResource(R.color.sys_primary_default)),
                                    decorationBox = { innerTextField ->
                                        TextFieldDefaults.DecorationBox(
                                            value = firstName.value,
                                            innerTextField = innerTextField,
                                            enabled = true,
                                            singleLine = true,
                                            visualTransformation = VisualTransformation.None,
                                            interactionSource = interactionSource,
                                            placeholder = {
                                                Text(
                                                    text = stringResource(R.string.enter_first_name),
                                                    color = colorResource(R.color.sys_content_tertiary),
                                                    textAlign = TextAlign.Start,
                                                    style = fontMap["secondary_regular"]!!.textStyle
                                                )
                                            },
                                            shape = RoundedCornerShape(16.dp),
                                            colors = TextFieldDefaults.colors(
                                                focusedTextColor = colorResource(R.color.sys_content_primary),
                                                unfocusedTextColor = colorResource(R.color.sys_content_primary),
                                                focusedContainerColor = colorResource(R.color.sys_container_primary),
                                                unfocusedContainerColor = colorResource(R.color.sys_container_primary),
                                                disabledContainerColor = colorResource(R.color.sys_container_primary),
                                                cursorColor = colorResource(R.color.sys_primary_default),
                                                focusedIndicatorColor = Color.Transparent,
                                                unfocusedIndicatorColor = Color.Transparent,
                                                disabledIndicatorColor = Color.Transparent,
                                                errorIndicatorColor = Color.Red
                                            ),
                                            contentPadding = PaddingValues(start = 16.dp)
                                        )
                                    }
                                )
                            }
                        }
                        // Capped at 58 characters, with ImeAction.Done as the last text input.
                        InputTextField(
                            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                            textState = lastName,
                            placeHolderText = stringResource(R.string.enter_last_name),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                            maxLength = 58,
                            onAction = showMaxLengthReachedSnackbar
                        )
                        // Renders the list, topic, lawful basis and tag sections. The position
                        // lambda turns a root y into a form offset; for example, position 900 with
                        // formTop 200 and scroll 300 gives 1000. The later lambdas open the list
                        // picker, topic picker, lawful basis sheet and tag picker, in that order.
                        CommonContacts(
                            Modifier.animateContentSize(),
                            Modifier,
                            importContactsViewModel,
                            isMarketing,
                            showSelectionError,
                            listUIViewModel,
                            false,
                            null,
                            false,
                            true,
                            true,
                            true,
                            true,
                            showLawfulBasisError.value,
                            { position ->
                                // Scroll offset of the lawful basis section inside the scrolling form
                                lawfulBasisPosition.value = position - formTop.value + scrollState.value
                            },
                            {
                                // Runs addList on both graph-scoped view models, then opens the
                                // list destination in MAILING_LIST mode with ContactAction.ADD.
                                addList(addContactViewModel = importContactsViewModel, listUiViewModel = listUIViewModel)
                                findNavController().navigate(
                                    AddContactsFragmentDirections.addContactFragmentToList(ListModifiers.MAILING_LIST, ContactAction.ADD),
                                    NavOptions.Builder().addDefaultAnimations()
                                )
                            },
                            {
                                // Same pattern for topics: addTopics first, then the list
                                // destination in TOPIC mode.
                                addTopics(importContactsViewModel, listUIViewModel)
                                findNavController().navigate(
                                    AddContactsFragmentDirections.addContactFragmentToList(ListModifiers.TOPIC, ContactAction.ADD),
                                    NavOptions.Builder().addDefaultAnimations()
                                )
                            },
                            {
                                // The lawful basis section opens the bottom sheet above instead of
                                // navigating.
                                showLawfulBasisSheet.value = true
                            },
                            {
                                // Same pattern for tags: addTags first, then the list destination
                                // in TAGS mode.
                                addTags(importContactsViewModel, listUIViewModel)
                                findNavController().navigate(
                                    AddContactsFragmentDirections.addContactFragmentToList(ListModifiers.TAGS, ContactAction.ADD),
                                    NavOptions.Builder().addDefaultAnimations()
                                )
                            },
                            { }
                        )
                    }
                }
                // Only ever flips false to true, the first time the Scaffold content composes.
                if (!importContactsViewModel.animate.value) {
                    importContactsViewModel.animate.value = true
                }
            }
            // Fades from 0 to 1 over LARGE_ANIM_DURATION when loading starts. The scrim is
            // composed only while isLoading is true, so the fade is seen on entry.
            val scrimAlpha = animateFloatAsState(
                if (isLoading.value) 1.0f else 0.0f,
                tween(ComposeConstants.LARGE_ANIM_DURATION)
            )
            if (isLoading.value) {
                ShowProgressIndicatorWithScrim(
                    Modifier.fillMaxSize()
                        .background(colorResource(R.color.sys_scrim))
                        .graphicsLayer(alpha = scrimAlpha.value)
                )
                // Keyed on a constant, so it runs once each time this block enters composition.
                // Example: a tick sets loading, one addContact runs; an error clears loading; the
                // next valid tick runs it again. The values are trimmed, and portal and workspace
                // ids come from Globals.
                LaunchedEffect(true) {
                    importContactsViewModel.addContact(
                        Globals.portalId,
                        Globals.workspaceId,
                        isMarketing,
                        email.value.trim(),
                        mobile.value.trim(),
                        firstName.value.trim(),
                        lastName.value.trim(),
                        hasActiveNetwork()
                    )
                }
            }
        }
    }

    /**
     * Decides what a tick leads to, checked in order: no network, unusable edit fields, then
     * either the full checks when all data is loaded or a reload path. Each outcome ends the call.
     * The only path that submits sets contactsAdded to Loading and isLoading to true, leaving the
     * actual request to the screen.
     */
    suspend fun addContactsToServer(
        isMarketing: Boolean,
        isLoading: MutableState<Boolean>,
        showSelectionError: MutableState<Boolean>,
        snackbarHostState: SnackbarHostState,
        isEmailError: Boolean,
        isMobileError: Boolean,
        email: String,
        firstName: String,
        lastName: String,
        mobile: String,
        showLawfulBasisError: MutableState<Boolean>,
        scrollToTop: suspend () -> Unit,
        scrollToLawfulBasis: suspend () -> Unit
    ) {
        // Sets the response flag together with the error state, so the screen's result handling
        // acts on it at its next recomposition.
        if (!hasActiveNetwork()) {
            addContactViewModel.isResponseReceived = true
            addContactViewModel.contactsAdded.value = NoNetworkSnackBarError()
            return
        }
        val gdprEnabled = addContactViewModel.isGdprEnabled
        val editFieldState = addContactViewModel.editFieldState
        // A filled field has no matching field key from the server
        val isFieldKeyMissing = firstName.trim().isNotEmpty() && addContactViewModel.firstNameFieldKey == null
                || lastName.trim().isNotEmpty() && addContactViewModel.lastNameFieldKey == null
                || mobile.trim().isNotEmpty() && addContactViewModel.mobileFieldKey == null
        // Taken when edit fields failed to load, or loaded empty, or a filled field has no key.
        // For example, Success with data, mobile "123" and a null mobileFieldKey leads here.
        // showSnackbar suspends until the snackbar is dismissed, so the edit-field request starts
        // only after that. On the Success branch the cast gives null, so the generic message is
        // used.
        if (editFieldState is DataState.FullScreenError
            || editFieldState is DataState.Success && (editFieldState.data.isNullOrEmpty() || isFieldKeyMissing)) {
            addContactViewModel.showBanner.value = false
            val errorState = editFieldState as? DataState.FullScreenError
            val message = errorState?.messageString
                ?: getString(errorState?.title ?: R.string.error_error_occurred_please_retry_after_sometime)
            snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Short)
            addContactViewModel.getEditFields(Globals.portalId, Globals.workspaceId, hasActiveNetwork())
            return
        }
        // The full checks run only when the lawful basis did not fail, the GDPR flag is known and
        // the edit fields are loaded.
        if (addContactViewModel.lawFilBasis !is DataState.FullScreenError && gdprEnabled != null
            && editFieldState is DataState.Success) {
            // A lawful basis is required only for marketing contacts with GDPR on and at least one
            // topic chosen, and only while none is selected.
            val isLawfulBasisMissing = isMarketing && addContactViewModel.isGdprEnabled == true
                    && addContactViewModel.selectedTopics.isNotEmpty()
                    && addContactViewModel.selectedLawFillBasis.value == null
            // A non-blank invalid email stops here; the inline message under the field reports it,
            // so the banner is hidden.
            if (isEmailError && email.trim().isNotEmpty()) {
                addContactViewModel.showBanner.value = false
                return
            }
            // The caller sets the mobile error only when both fields are blank, so this shows the
            // banner and scrolls to it at the top.
            if (isMobileError && email.trim().isEmpty()) {
                addContactViewModel.showBanner.value = true
                scrollToTop()
                return
            }
            addContactViewModel.showBanner.value = false
            // Valid path: the state changes here cause the screen to compose the scrim and its
            // LaunchedEffect, which sends the contact.
            if (!isLawfulBasisMissing) {
                addContactViewModel.contactsAdded.value = DataState.Loading()
                isLoading.value = true
                return
            }
            // Otherwise the only thing left is the missing lawful basis, so its error is shown and
            // the form scrolls to that section.
            showLawfulBasisError.value = true
            scrollToLawfulBasis()
            return
        }
        // Reload path, reached while lawful basis or edit-field data is missing or failed. It
        // still updates the banner but submits nothing.
        if (isEmailError && email.trim().isNotEmpty()) {
            addContactViewModel.showBanner.value = false
        }
        if (isMobileError && email.trim().isEmpty()) {
            addContactViewModel.showBanner.value = true
            scrollToTop()
        } else {
            addContactViewModel.showBanner.value = false
        }
        // The "loading" snackbar is skipped only when both fields are blank. Because showSnackbar
        // suspends until dismissal, the requests below wait for it.
        if (email.trim().isNotEmpty() || !isMobileError) {
            snackbarHostState.showSnackbar(getString(R.string.loading))
        }
        // Requests lawful bases again when they failed or the GDPR flag is still unknown.
        if (addContactViewModel.lawFilBasis is DataState.FullScreenError || gdprEnabled == null) {
            addContactViewModel.getLawfulBasis(Globals.portalId, Globals.workspaceId, hasActiveNetwork())
        }
        // Requests edit fields unless they are already loaded or a request is in flight.
        if (editFieldState !is DataState.Success && editFieldState !is DataState.Loading) {
            addContactViewModel.getEditFields(Globals.portalId, Globals.workspaceId, hasActiveNetwork())
        }
    }

    /**
     * The dialog flag is created here with rememberSaveable and passed down, so a pending discard
     * dialog survives recreation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
                setContent {
                    AddContactsFragmentScreen(showDialog = rememberSaveable { mutableStateOf(false) })
                }
        }
    }
}
