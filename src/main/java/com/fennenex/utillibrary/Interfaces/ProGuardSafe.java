package com.fennenex.utillibrary.Interfaces;

/**
 * Marks classes whose members are read by name (JSON models) and must keep their names.
 */
public interface ProGuardSafe {
}
