package tree;

import sequence.Sequence;

/** A node of the 3D scene's tree: walked as the sequence of its children. */
public interface Node extends Sequence {
}
