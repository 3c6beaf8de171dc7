package com.galvanix.openitemsdk.workitemlist;

/**
 * One box of a work item's document. The code names it only as the element type of the
 * document's box list, and reads none of its fields.
 */
public class BoxDimensionsItem {
}
