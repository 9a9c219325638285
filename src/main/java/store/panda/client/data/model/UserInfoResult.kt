/*
 * ApiResponse carrying a UserInfo, passing code, error and data through unchanged.
 */
package store.panda.client.data.model

class UserInfoResult(
        code: Int,
        error: String,
        data: UserInfo
) : ApiResponse<UserInfo>(code, error, data)
