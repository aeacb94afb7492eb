/**
 * Prints one fixed, multi-line identification string to standard output when run as a program,
 * then ends.
 */
public class What {
    public static void main(String[] args) {
        System.out.println("@(#)/dev/shm/ecppbuild/ci-master-platform.cpp-build-ifs.Java/control/control_dm/oam_seclev_jvm_lm seclev jvm\n@(#)CXC1730438 R85B01 2014-01-02 16:25:04 GMT+01:00 93d60c29-c793356b-84ce\n@(#)git-rev:3b4c81a9182602e793df4af733063169093424f7");
    }
}
