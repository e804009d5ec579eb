/*
 * Starts the first su binary found at the two fixed paths, writes the command and then exit to its
 * stdin, and drains the merged output. It then returns the process exit code. Every failure path
 * only logs and returns -1, which never equals a real exit code because those are non-negative.
 */
package com.nordelix.ziti.utils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 以 root 身份执行命令。只用设备自带的 su（/system/bin/su 或 /system/xbin/su），
 * 没有时什么也不执行，返回 -1。
 */
public class ShellExecutor {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su"};

    public static boolean isRootAvailable() {
        return findSu() != null;
    }

    /**
     * 通过 su 执行命令，返回退出码（0 为成功）；无 su 或出错时返回 -1。
     */
    public static int execute(String cmd) {
        String su = findSu();
        if (su == null) {
            Logger.logError("shell", "no su on this device");
            return -1;
        }
        try {
            // Merging stderr into stdout lets the single read loop drain both streams.
            Process process = new ProcessBuilder(su).redirectErrorStream(true).start();
            OutputStream stdin = process.getOutputStream();
            // The trailing exit and the stdin close make the su shell end after the one command,
            // so waitFor returns.
            stdin.write((cmd + "\nexit\n").getBytes("UTF-8"));
            stdin.close();
            InputStream output = process.getInputStream();
            byte[] buffer = new byte[4096];
            while (output.read(buffer) != -1) {
                // 读完输出，避免进程因缓冲区满而阻塞
            }
            output.close();
            return process.waitFor();
        } catch (Exception e) {
            Logger.logException("shell", e);
            return -1;
        }
    }

    /**
     * Checks only that the file exists, not that it can be run.
     */
    private static String findSu() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return path;
            }
        }
        return null;
    }
}
