package storage

import java.io.File

typealias FileProducer = () -> File
