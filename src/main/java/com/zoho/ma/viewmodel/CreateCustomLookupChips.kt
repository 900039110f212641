/*
 * Builds a chip for each lookup value through the callback and adds them one by one until the
 * reported height passes the maximum threshold. It then removes the layout and returns the
 * overflowing index, or -1 if all chips fit.
 */
package com.zoho.ma.viewmodel

private suspend fun ContactDetailViewModel.createCustomLookupChips(leadPropertyLookUp: ArrayList<String>): Int {
    var isExceedHeight = -1
    run myLoop@{
        leadPropertyLookUp.forEachIndexed { index, it ->
            val chip =
                contactDetailViewModelCallback.createChip(
                    it,
                    index == leadPropertyLookUp.size - 1,
                    leadPropertyLookUp,
                    index, arrayListOf()
                )
            val height = contactDetailViewModelCallback.addChipAndGetHeight(chip, index == leadPropertyLookUp.size - 1 && leadPropertyLookUp.size > 1)
            if (height > contactDetailViewModelCallback.getMaxThreshold()) {
                isExceedHeight = index
                // Stops at the first overflow, so a threshold exceeded at index 2 returns 2 and
                // skips all later values.
                return@myLoop
            }
        }
    }
    contactDetailViewModelCallback.removeLayout()
    return isExceedHeight
}
