/**
 * Doubly linked list of drawing objects: ghead is the oldest, gtail the newest.
 */
class nubj_list {
  nubj ghead, gtail;

  /**
   * Starts empty: both ends stay null until the first object links itself.
   */
  nubj_list() {
  }
}
