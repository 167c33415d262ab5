/*
 * Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager), written for this project:
 * only the members its code calls. Gives the gravity of the item at a position within its row.
 */
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    int getItemGravity(int position);
}
