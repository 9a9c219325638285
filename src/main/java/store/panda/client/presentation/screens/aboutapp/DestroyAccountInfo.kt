/*
 * Account-deletion row whose action is the DestroyUserMessage, cast to AppInfoAction at run time.
 */
package store.panda.client.presentation.screens.aboutapp

import store.panda.client.data.cart.DestroyUserMessage

class DestroyAccountInfo(title: String, message: DestroyUserMessage) : AppInfo(TYPE_DESTROY_ACCOUNT, title, action = message as AppInfoAction)
