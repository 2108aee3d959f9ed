#!/usr/bin/env python3
"""Java files whose folder does not match their package line (e.g. app/app/asset/*.java, package app.asset):
javac takes them where they are, but Kotlin finds Java classes by folder. In the build's copy of the sources
(target/active-src) each such file is moved to its package's folder; target/relocated.txt lists the moves
(new path <TAB> path under src/main/java)."""
import os
import re
import sys

ACTIVE = sys.argv[1]
moves = []
for folder, _, names in os.walk(ACTIVE):
    for name in names:
        if not name.endswith(".java"):
            continue
        path = os.path.join(folder, name)
        with open(path, encoding="utf-8", errors="replace") as f:
            m = re.search(r"^\s*package\s+([\w.]+)\s*;", f.read(), re.M)
        if not m:
            continue
        rel = os.path.relpath(path, ACTIVE)
        want = os.path.join(*m.group(1).split("."), name)
        if rel != want and not os.path.exists(os.path.join(ACTIVE, want)):
            os.makedirs(os.path.dirname(os.path.join(ACTIVE, want)), exist_ok=True)
            os.replace(path, os.path.join(ACTIVE, want))
            moves.append("%s\t%s\n" % (want, rel))
with open(os.path.join(os.path.dirname(ACTIVE), "relocated.txt"), "w") as out:
    out.writelines(moves)
