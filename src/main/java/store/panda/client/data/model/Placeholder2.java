package store.panda.client.data.model;

/**
 * Declares no members. It carries no data beyond its type.
 */
public class Placeholder2 {
}
