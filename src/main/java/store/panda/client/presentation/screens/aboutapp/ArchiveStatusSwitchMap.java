/*
 * Holds a lookup table from each ArchiveStatus ordinal to a small case number, filled once when
 * the class is initialized.
 */
package store.panda.client.presentation.screens.aboutapp;

import store.panda.client.data.cart.ArchiveStatus;

/**
 * Maps archive status ordinals to switch case indexes.
 */
public final class ArchiveStatusSwitchMap {
  /**
   * Sized to the number of enum constants, so every ordinal is a valid index; a slot not set below
   * keeps the default 0.
   */
  public static final int[] $SwitchMap$store$panda$client$data$model$ArchiveStatus =
      new int[ArchiveStatus.values().length];

  static {
    // For example, PREPARING's ordinal slot holds 2 and VIEWED's holds 4, whatever their ordinals
    // are.
    $SwitchMap$store$panda$client$data$model$ArchiveStatus[ArchiveStatus.NOT_REQUESTED.ordinal()] = 1;
    $SwitchMap$store$panda$client$data$model$ArchiveStatus[ArchiveStatus.PREPARING.ordinal()] = 2;
    $SwitchMap$store$panda$client$data$model$ArchiveStatus[ArchiveStatus.NOT_VIEWED.ordinal()] = 3;
    $SwitchMap$store$panda$client$data$model$ArchiveStatus[ArchiveStatus.VIEWED.ordinal()] = 4;
  }
}
