/*
 * Builds the function members of a class according to its functionKind. A Function or a
 * SuspendFunction class gets one member from FunctionClasses.create, and any other kind gets none.
 */
package app.functions

import descriptors.FunctionDescriptor
import scopes.DeclaredFunctionsScope
import storage.StorageManager

class FunctionClassMemberScope(
    storageManager: StorageManager,
    containingClass: ClassDescriptor
) : DeclaredFunctionsScope(storageManager, containingClass) {
    override fun computeFunctionMembers(): List<FunctionDescriptor> {
        // The Boolean passed to create is false for Function and true for SuspendFunction.
        return when ((containingClass as ClassDescriptor).functionKind) {
            FunctionKind.Function ->
                listOf(FunctionClasses.create(containingClass as ClassDescriptor, false))
            FunctionKind.SuspendFunction ->
                listOf(FunctionClasses.create(containingClass as ClassDescriptor, true))
            else -> emptyList()
        }
    }
}
