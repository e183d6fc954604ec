/*
 * Builds ExecutorDispatcher instances for a dependency scope, looking up an Executor under one of
 * four qualifiers chosen by kind. Four shared instances cover kinds 1 to 4.
 */
package app.executors

import components.Factory
import components.QualifiedKey
import components.Scope
import dispatchers.ExecutorDispatcher
import qualifiers.DefaultExecutorQualifier
import qualifiers.IoExecutorQualifier
import qualifiers.LightExecutorQualifier
import qualifiers.UiExecutorQualifier
import java.util.concurrent.Executor

class ExecutorProvider(
    val kind: Int,
) : Factory {
    /**
     * Kind 1 uses the IO executor, 2 the default, 3 the UI one; kind 4 and any other value fall
     * back to the light executor. The looked-up value is cast to Executor, so it must be one.
     */
    override fun create(scope: Scope): Any =
        when (kind) {
            1 -> ExecutorDispatcher(scope.get(QualifiedKey(IoExecutorQualifier::class.java, Executor::class.java)) as Executor)
            2 -> ExecutorDispatcher(scope.get(QualifiedKey(DefaultExecutorQualifier::class.java, Executor::class.java)) as Executor)
            3 -> ExecutorDispatcher(scope.get(QualifiedKey(UiExecutorQualifier::class.java, Executor::class.java)) as Executor)
            else -> ExecutorDispatcher(scope.get(QualifiedKey(LightExecutorQualifier::class.java, Executor::class.java)) as Executor)
        }

    companion object {
        @JvmField
        val primary: ExecutorProvider = ExecutorProvider(1)

        @JvmField
        val secondary: ExecutorProvider = ExecutorProvider(2)

        @JvmField
        val tertiary: ExecutorProvider = ExecutorProvider(3)

        @JvmField
        val fallback: ExecutorProvider = ExecutorProvider(4)
    }
}
