/*
 * Empty class with only a no-argument constructor; it carries no data or behaviour.
 */
package store.panda.client.data.model

class Placeholder {
    constructor()
}
