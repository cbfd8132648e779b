/*
 * Empty generic marker interface that declares no members to implement.
 */
package co.elvovik.model

interface JsonItem<T> {
}
