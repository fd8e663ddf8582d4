#!/usr/bin/env bash
# Installs the host tools the Maven build calls: Debian's aapt and the
# framework-res.apk it links against, and ffmpeg, which the video tools run. Run once before `mvn test` (CI runs it first).
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
if command -v aapt >/dev/null 2>&1 && command -v unzip >/dev/null 2>&1 && command -v ffmpeg >/dev/null 2>&1 && [ -f "$FW" ]; then
  exit 0
fi
SUDO=""
[ "$(id -u)" -ne 0 ] && SUDO="sudo"
export DEBIAN_FRONTEND=noninteractive
$SUDO apt-get update -qq
$SUDO apt-get install -y -qq --no-install-recommends aapt android-framework-res unzip ffmpeg >/dev/null
command -v aapt >/dev/null && [ -f "$FW" ]
