#!/usr/bin/env bash
# Builds the app and runs its tests on any checkout: installs Debian's aapt and android-framework-res when
# missing (the build's prepare step needs them), then runs Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mvn -B -ntp clean test
