/*
 * Runs shell commands in one sh process, or su when root is asked for, and returns the exit code
 * with optional captured output. Every execCmd overload turns its input into an array and forwards
 * to the array version, with isNeedResultMsg defaulting to true. That version writes each command
 * as a line to the shell's stdin and then appends exit. It reads stdout and then stderr to the end
 * and waits for the exit status. In finally it closes the streams and destroys the process, and
 * the outcome comes back as a mutable CommandResult.
 */
package com.dorridex.network.utiles

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader

object ShellUtil {
    /**
     * Ends each command line written to the shell and joins captured output lines.
     */
    private val LINE_SEP = System.getProperty("line.separator")

    fun ShellUtil() {
        throw UnsupportedOperationException("cannot be instantiated")
    }

    fun execCmd(command: String, isRoot: Boolean): CommandResult {
        return execCmd(arrayOf(command), isRoot, true)
    }

    fun execCmd(commands: List<String?>?, isRoot: Boolean): CommandResult {
        return execCmd(commands?.toTypedArray(), isRoot, true)
    }

    fun execCmd(commands: Array<String?>?, isRoot: Boolean): CommandResult {
        return execCmd(commands, isRoot, true)
    }

    /**
     * 执行命令
     * @param command 命令
     * @param isRoot 是否需要root权限
     * @param isNeedResultMsg 是否需要执行结果
     * @return 执行结果
     */
    fun execCmd(
        command: String,
        isRoot: Boolean,
        isNeedResultMsg: Boolean
    ): CommandResult {
        return execCmd(arrayOf(command), isRoot, isNeedResultMsg)
    }

    fun execCmd(
        commands: List<String?>?,
        isRoot: Boolean,
        isNeedResultMsg: Boolean
    ): CommandResult {
        return execCmd(commands?.toTypedArray(), isRoot, isNeedResultMsg)
    }

    fun execCmd(
        commands: Array<String?>?,
        isRoot: Boolean,
        isNeedResultMsg: Boolean
    ): CommandResult {
        // Stays -1 for null or empty input, where both messages are null, and whenever an
        // exception stops the run before waitFor returns.
        var result = -1
        if (commands == null || commands.size == 0) {
            return CommandResult(result, null, null)
        }
        var process: Process? = null
        var successResult: BufferedReader? = null
        var errorResult: BufferedReader? = null
        var successMsg: StringBuilder? = null
        var errorMsg: StringBuilder? = null
        var os: DataOutputStream? = null
        try {
            process = Runtime.getRuntime().exec(if (isRoot) "su" else "sh")
            os = DataOutputStream(process.outputStream)
            for (command in commands) {
                // Null entries are skipped, so a list holding only nulls still starts a shell that
                // runs nothing but exit.
                if (command == null) continue
                os.write(command.toByteArray())
                os.writeBytes(LINE_SEP)
                os.flush()
            }
            // Without this final exit the shell would keep waiting for input and never close
            // stdout, so the reads below would block.
            os.writeBytes("exit" + LINE_SEP)
            os.flush()
            // Output is read before waiting for the exit code, so a full pipe can't stop the command.
            if (isNeedResultMsg) {
                successMsg = StringBuilder()
                errorMsg = StringBuilder()
                successResult =
                    BufferedReader(InputStreamReader(process.inputStream, "UTF-8"))
                errorResult =
                    BufferedReader(InputStreamReader(process.errorStream, "UTF-8"))
                var line: String?
                if (successResult.readLine().also { line = it } != null) {
                    successMsg.append(line)
                    while (successResult.readLine().also { line = it } != null) {
                        successMsg.append(LINE_SEP).append(line)
                    }
                }
                if (errorResult.readLine().also { line = it } != null) {
                    errorMsg.append(line)
                    while (errorResult.readLine().also { line = it } != null) {
                        errorMsg.append(LINE_SEP).append(line)
                    }
                }
            } else {
                // When output is not wanted it is still drained to the end, and both messages stay
                // null.
                process.inputStream.readBytes()
                process.errorStream.readBytes()
            }
            result = process.waitFor()
        } catch (e: Exception) {
            // Failures are only printed; the caller sees them only as the -1 result.
            e.printStackTrace()
        } finally {
            try {
                os?.close()
                successResult?.close()
                errorResult?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (process != null) {
                process.destroy()
            }
        }
        return CommandResult(
            result,
            successMsg?.toString(),
            errorMsg?.toString()
        )
    }

    /**
     * 执行结果信息
     */
    class CommandResult(
        /**
         * 运行结果
         */
        var result: Int,
        /**
         * 运行成功的结果
         */
        var successMsg: String?,
        /**
         * 运行失败的结果
         */
        var errorMsg: String?
    )
}
