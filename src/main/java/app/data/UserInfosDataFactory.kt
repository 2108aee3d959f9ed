/*
 * Builds a new UserInfosData around the given data layer on each call.
 */
package app.data

import app.catalog2.UserInfosData

object UserInfosDataFactory : (DataLayer) -> UserInfosData {
    override fun invoke(dataLayer: DataLayer): UserInfosData {
        return UserInfosData(dataLayer)
    }
}
