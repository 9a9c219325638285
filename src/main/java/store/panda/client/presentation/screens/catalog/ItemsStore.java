/*
 * Keeps the set of filter tags selected on the catalog screen and publishes a type-sorted snapshot
 * to subscribers after its mutations. Tags live in a HashSet, so tags equal under Tag's equals and
 * hashCode collapse into one and insertion order is lost. getSortedItems then orders them by
 * getType(). Mutators work per tag type: addItem swaps out one tag of the same type,
 * replaceItemsOfSameType swaps a whole type group, and removeItem cascades when a TAG_CURRENCY tag
 * goes. A PublishSubject replays nothing, so observeItems subscribers see only snapshots emitted
 * after they subscribe; getItems serves the current state on demand.
 */
package store.panda.client.presentation.screens.catalog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.subjects.PublishSubject;
import store.panda.client.data.model.Tag;

public class ItemsStore {
  /**
   * Protected so subclasses can read or change the set directly. Such changes reach subscribers
   * only once notifyItemsChanged is called.
   */
  protected final Set<Tag> items = new HashSet<>();
  protected final PublishSubject<List<Tag>> itemsSubject = PublishSubject.create();

  /**
   * If a tag of the same type exists, exactly one such tag is swapped for item; otherwise item is
   * added. Either way subscribers are notified once.
   */
  public void addItem(Tag item) {
    if (!replaceSameType(item)) {
      items.add(item);
    }
    notifyItemsChanged();
  }

  /**
   * The group's type is taken from the first element only. An empty list leaves the set unchanged
   * but still notifies, and a null list throws NullPointerException.
   */
  public void replaceItemsOfSameType(List<Tag> items) {
    replaceTypeGroup(items);
    notifyItemsChanged();
  }

  public void setItems(List<Tag> items) {
    this.items.clear();
    // A null list therefore acts as a plain clear.
    if (items != null) {
      this.items.addAll(items);
    }
    notifyItemsChanged();
  }

  public void removeItem(Tag tag) {
    items.remove(tag);

    // removing a TAG_CURRENCY tag also removes all tags of higher types
    if (tag.getType() == Tag.TAG_CURRENCY) {
      List<Tag> toRemove = new ArrayList<>();
      for (Tag currentTag : items) {
        if (currentTag.getType() > Tag.TAG_CURRENCY) {
          toRemove.add(currentTag);
        }
      }
      items.removeAll(toRemove);
    }

    // notify only while a tag below TAG_CURRENCY remains, otherwise drop the deletable tags
    int smallestType = Integer.MAX_VALUE;
    // An empty set leaves smallestType at Integer.MAX_VALUE, so removing the last tag takes the
    // removeDeletableItems branch, which still notifies. Example: if only a TAG_CURRENCY tag
    // remains, smallestType equals TAG_CURRENCY and the else branch runs.
    for (Tag usedTag : items) {
      int currentType = usedTag.getType();
      if (currentType < smallestType) {
        smallestType = currentType;
      }
    }
    if (smallestType < Tag.TAG_CURRENCY) {
      notifyItemsChanged();
    } else {
      removeDeletableItems();
    }
  }

  public void removeDeletableItems() {
    // Matches are collected first and removed afterwards, because removing from a HashSet while
    // iterating it throws ConcurrentModificationException.
    List<Tag> deletableTags = new ArrayList<>();
    for (Tag usedTag : items) {
      if (usedTag.isDeletable()) {
        deletableTags.add(usedTag);
      }
    }
    items.removeAll(deletableTags);
    notifyItemsChanged();
  }

  public void removeFirstOfType(int type) {
    // "First" follows HashSet iteration order, not sort order. Removing inside the loop works only
    // because the method returns at once. If nothing matches, no notification is sent.
    for (Tag usedTag : items) {
      if (usedTag.getType() == type) {
        items.remove(usedTag);
        notifyItemsChanged();
        return;
      }
    }
  }

  public void removeAllOfType(int type) {
    List<Tag> tagsToRemove = new ArrayList<>();
    for (Tag tag : items) {
      if (tag.getType() == type) {
        tagsToRemove.add(tag);
      }
    }
    items.removeAll(tagsToRemove);
    // Notifies even when no tag of that type was present.
    notifyItemsChanged();
  }

  public ArrayList<Tag> getItems() {
    // Each call returns a fresh sorted copy, so callers may change it without touching the store.
    return getSortedItems();
  }

  public Observable<List<Tag>> observeItems() {
    return itemsSubject.asObservable();
  }

  public void notifyItemsChanged() {
    itemsSubject.onNext(getSortedItems());
  }

  /**
   * Returns one TAG_CATEGORY tag, or null if there is none. If there are several, which one comes
   * back is unspecified.
   */
  public Tag getCategoryItem() {
    for (Tag tag : items) {
      if (tag.getType() == Tag.TAG_CATEGORY) {
        return tag;
      }
    }
    return null;
  }

  private ArrayList<Tag> getSortedItems() {
    // Sorts ascending by getType(). Collections.sort is stable, but ties keep the HashSet's
    // unspecified iteration order. Example: types {3, 1, 3} come out as [1, 3, 3].
    ArrayList<Tag> usedTags = new ArrayList<>(items);
    final int returnValue = -1;
    Collections.sort(
        usedTags,
        (lhs, rhs) -> {
          if (lhs.getType() > rhs.getType()) {
            return 1;
          } else if (lhs.getType() < rhs.getType()) {
            return returnValue;
          } else {
            return 0;
          }
        });
    return usedTags;
  }

  /** returns true if element has been replaced */
  private boolean replaceSameType(Tag item) {
    // The same early-return rule as removeFirstOfType is what lets this loop modify items.
    for (Tag usedTag : items) {
      if (usedTag.getType() == item.getType()) {
        items.remove(usedTag);
        items.add(item);
        return true;
      }
    }
    return false;
  }

  private void replaceTypeGroup(List<Tag> tags) {
    List<Tag> tagsToRemove = new ArrayList<>();
    if (!tags.isEmpty()) {
      int type = tags.get(0).getType();
      for (Tag tag : items) {
        if (tag.getType() == type) {
          tagsToRemove.add(tag);
        }
      }
      items.removeAll(tagsToRemove);
      items.addAll(tags);
    }
  }

  /**
   * Each has...Tag check is a linear scan for one tag type.
   */
  public boolean hasFastDeliveryTag() {
    for (Tag tag : items) {
      if (tag.getType() == Tag.TAG_FAST_DELIVERY) {
        return true;
      }
    }
    return false;
  }

  public boolean hasHighRatingTag() {
    for (Tag tag : items) {
      if (tag.getType() == Tag.TAG_HIGH_RATING) {
        return true;
      }
    }
    return false;
  }

  public boolean hasDiscountTag() {
    for (Tag tag : items) {
      if (tag.getType() == Tag.TAG_HAS_DISCOUNT) {
        return true;
      }
    }
    return false;
  }
}
