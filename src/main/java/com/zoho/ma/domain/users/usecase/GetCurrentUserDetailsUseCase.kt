/*
 * Forwards the request type and the portal and workspace ids to UsersRepository and returns its
 * result unchanged; both ids default to empty strings.
 */
package com.zoho.ma.domain.users.usecase

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.users.UsersRepository
import com.zoho.ma.domain.base.UseCaseParams

class GetCurrentUserDetailsUseCase(
    private val usersRepository: UsersRepository
) {
    suspend operator fun invoke(data: GetCurrentUserDetailsParams) =
        usersRepository.getCurrentUserDetails(data.requestType, data.portalId, data.workspaceId)

    class GetCurrentUserDetailsParams(
        val requestType : RequestType,
        portalId: String = "",
        workspaceId: String = ""
    ) :
        UseCaseParams(portalId, workspaceId)
}
