package app.func;

import app.functions.Mapper;

/**
 * Maps one object to another, under the name the selection code uses.
 */
public interface Transform extends Mapper {
}
