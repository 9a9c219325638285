/*
 * Marker type for row payloads; it declares no members.
 */
package store.panda.client.presentation.screens.aboutapp

interface AppInfoAction
