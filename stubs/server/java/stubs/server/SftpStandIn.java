// Stand-in for the SFTP server that receives the app's zipped logs: Apache MINA SSHD on this
// machine, one account with a password, files kept under a root folder that tests read.
package stubs.server;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

public final class SftpStandIn {
    private final SshServer sshd = SshServer.setUpDefaultServer();

    public SftpStandIn(File root, String user, String password) {
        root.mkdirs();
        sshd.setHost("127.0.0.1");
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sshd.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(root.toPath()));
    }

    public int start() throws IOException {
        sshd.setPort(0);
        sshd.start();
        return sshd.getPort();
    }

    public void stop() throws IOException {
        sshd.stop(true);
    }
}
